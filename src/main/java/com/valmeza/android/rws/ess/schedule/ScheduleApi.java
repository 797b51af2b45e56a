/*
 * Declares the schedule service's HTTP endpoints for Retrofit. Each @Path argument is URL-encoded
 * into the matching placeholder of its relative URL, and any @Body argument is serialized as the
 * request body. The generic type inside ApiCall is the type the response is read into. Ids and
 * dates travel as path segments, and Retrofit rejects a null path value.
 */
package com.valmeza.android.rws.ess.schedule;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.model.ESSProfileData;
import com.valmeza.android.rws.ess.model.ESSScheduleContextData;
import com.valmeza.android.rws.ess.model.ESSScheduleCoreDAO;
import com.valmeza.android.rws.ess.model.ESSScheduleCoreData;
import com.valmeza.android.rws.ess.model.ESSSimpleDaySummary;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;

import com.valmeza.android.rws.ess.util.ApiCall;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ScheduleApi {

    /**
     * Returns the associate-level shift list with tasks for one person between two dates; its
     * element type is the one MeetingsCallback stores.
     */
    @GET("controller/rws/weekplan/mobile/schedule/shift/list/associatelvl/{personId}/{startDate}/{endDate}/withtasks.json")
    ApiCall<List<ESSMeetingAndTasksBO>> getMeetingsAndTasks(@Path("personId") int personId, @Path("startDate") String startDate, @Path("endDate") String endDate);

    /**
     * The email address is a path segment, so Retrofit URL-encodes it, and the POST carries no
     * body.
     */
    @POST("controller/rws/weekplan/web/schedule/ess/emailmyschedule/{genShiftId}/{email}.json")
    ApiCall<ESSStandardResponse> emailSchedule(@Path("genShiftId") int genShiftId, @Path("email") String email);

    /**
     * Follows the same per-schedule pattern as the email call but is keyed only by genShiftId,
     * with no recipient argument.
     */
    @POST("controller/rws/weekplan/web/schedule/ess/smsmyschedule/{genShiftId}.json")
    ApiCall<ESSStandardResponse> sendScheduleSms(@Path("genShiftId") int genShiftId);

    /**
     * The response is read as a plain String rather than a model type.
     */
    @POST("controller/ess/associate/update/notificationPreference/{preference}.json")
    ApiCall<String> updateNotificationPreference(@Path("preference") String preference);

    /**
     * Uses the same URL template as getScheduleContextBySKey. This variant takes an int person id
     * and plain dates, while that one takes every segment as a String and date keys.
     */
    @GET("controller/ess/essschedulecontext/{homeUnitId}/{personId}/{startDate}/{endDate}.json")
    ApiCall<ESSScheduleContextData> getScheduleContext(@Path("homeUnitId") String homeUnitId, @Path("personId") int personId, @Path("startDate") String startDate, @Path("endDate") String endDate);

    /**
     * Only the unit id goes in the path; the query itself is sent as the DAO in the body.
     */
    @POST("controller/ess/core/query/{homeUnitId}.json")
    ApiCall<ESSScheduleCoreData> queryScheduleCore(@Path("homeUnitId") String homeUnitId, @Body ESSScheduleCoreDAO dao);

    /**
     * The advanced and simple summaries take the same date range but use different paths and
     * element types. This element type matches AdvancedSummaryCallback.
     */
    @GET("controller/ess/list/advancedstatisticssummary/daywisedetails/{startDate}/{endDate}.json")
    ApiCall<List<ESSAdvancedDaySummary>> getAdvancedDaySummaries(@Path("startDate") String startDate, @Path("endDate") String endDate);

    @GET("controller/ess/list/statisticssummary/daywisedetails/{startDate}/{endDate}.json")
    ApiCall<List<ESSSimpleDaySummary>> getSimpleDaySummaries(@Path("startDate") String startDate, @Path("endDate") String endDate);

    @GET("controller/ess/essschedulecontext/{unitId}/{personId}/{effDateSKey}/{endDateSKey}.json")
    ApiCall<ESSScheduleContextData> getScheduleContextBySKey(@Path("unitId") String unitId, @Path("personId") String personId, @Path("effDateSKey") String effDateSKey, @Path("endDateSKey") String endDateSKey);

    /**
     * Sends the gen shift ids as the body and reads back a map from String keys to Boolean values
     * for the given start date.
     */
    @POST("controller/ess/weeklyschedule/list/publishStatus/{startDate}.json")
    ApiCall<Map<String, Boolean>> getPublishStatus(@Path("startDate") String startDate, @Body List<String> genShiftIds);

    @POST("controller/rosom/mobile/unit/list/getUnitBasicDetails.json")
    ApiCall<List<ESSUnitBasicDetailsDAO>> getUnitBasicDetails(@Body List<String> unitIds);

    /**
     * The Java parameter names differ from the path names here: unitId fills {homeUnitId}.
     */
    @GET("controller/ess/weeklyschedule/map/{homeUnitId}/{genShiftId}.json")
    ApiCall<List<ESSProfileData>> getWeeklyScheduleMap(@Path("homeUnitId") String unitId, @Path("genShiftId") String genShiftId);

    /**
     * In the same way, date fills {startDate}, and the result comes back as a raw String.
     */
    @GET("controller/ess/core/latestgenshift/{homeUnitId}/{startDate}.json")
    ApiCall<String> getLatestGenShift(@Path("homeUnitId") String unitId, @Path("startDate") String date);
}
