/*
 * Retrofit interface that maps leave-request, day-off, time-off, availability, reason-code,
 * accrual and associate lookups to HTTP endpoints under the client's base URL. Each method's
 * {name} placeholders are filled from its @Path arguments converted to text, and any @Body
 * argument is serialized by the converter configured on the Retrofit instance. Every method
 * returns an ApiCall wrapping the deserialized response, and int and String path arguments end up
 * alike as URL path text.
 */
package com.valmeza.android.rws.ess.requests;

import com.google.gson.JsonObject;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModelPostDao;
import com.valmeza.android.rws.ess.model.ESSDayAvl;
import com.valmeza.android.rws.ess.model.ESSRequestResponse;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.model.EssAbsenceCalendar;
import com.valmeza.android.rws.ess.model.EssAvailMonthResponse;
import com.valmeza.android.rws.ess.requests.dao.ESSAddRequestPostDao;
import com.valmeza.android.rws.ess.requests.dao.ESSEmpLeaveBalanceDao;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestContextDao;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestContextPostDao;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestReasonCodeDao;
import com.valmeza.android.rws.ess.tablet.requests.models.StaffProfile;
import com.valmeza.android.rws.ess.util.ApiCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface RequestService {

    /**
     * Absence calendar for one unit over a month range; all three values become path segments.
     */
    @GET("controller/ess/approval/request/absenceCal/mobile/{unitId}/{monthStartDate}/{monthEndDate}.json")
    ApiCall<List<EssAbsenceCalendar>> fetchAbsenceCalendar(@Path("unitId") String unitId, @Path("monthStartDate") String monthStartDate, @Path("monthEndDate") String monthEndDate);

    /**
     * The B segment is fixed; only the two dates vary.
     */
    @GET("controller/ess/list/leaverequest/B/{monthStartDate}/{monthEndDate}.json")
    ApiCall<ArrayList<ESSRequestResponse>> fetchLeaveRequests(@Path("monthStartDate") String monthStartDate, @Path("monthEndDate") String monthEndDate);

    @DELETE("controller/ess/availability/delete/{requestNo}.json")
    ApiCall<JsonObject> deleteAvailability(@Path("requestNo") String requestNo);

    /**
     * POST with the effective date in the path and the selected unit ids sent as the request body.
     */
    @POST("controller/ess/mobile/request/reasoncodes/{effDateSKey}.json")
    ApiCall<List<ESSRequestReasonCodeDao>> fetchReasonCodes(@Path("effDateSKey") String effDateSKey, @Body List<String> selectedUnitIDList);

    /**
     * The lookup criteria travel in the POST body rather than the URL.
     */
    @POST("controller/ess/request/essleaverequestcontext.json")
    ApiCall<ESSRequestContextDao> fetchRequestContext(@Body ESSRequestContextPostDao requestContextPostDao);

    /**
     * Same path as fetchAvailability, but deserialized into a typed list.
     */
    @GET("controller/ess/list/availability/{monthStartDate}/{monthEndDate}.json")
    ApiCall<List<EssAvailMonthResponse>> fetchMonthlyAvailability(@Path("monthStartDate") String monthStartDate, @Path("monthEndDate") String monthEndDate);

    @GET("controller/ess/availability/daywisedetails/{monthStartDate}/{monthEndDate}.json")
    ApiCall<List<ESSDayAvl>> fetchDayWiseAvailability(@Path("monthStartDate") String monthStartDate, @Path("monthEndDate") String monthEndDate);

    @POST("controller/ess/dayoff.json")
    ApiCall<JsonObject> addDayOff(@Body ESSAddRequestPostDao addRequestDao);

    /**
     * Update and delete of a day off address it by an int date key plus a status code in the path.
     */
    @PUT("controller/ess/dayoff/{dateSKey}/{requestStatusCd}.json")
    ApiCall<JsonObject> updateDayOff(@Path("dateSKey") int dateSKey, @Path("requestStatusCd") String requestStatusCd, @Body ESSAddRequestPostDao addRequestDao);

    @DELETE("controller/ess/dayoff/{effDateSKey}/{reqStatus}.json")
    ApiCall<JsonObject> deleteDayOff(@Path("effDateSKey") int effDateSKey, @Path("reqStatus") String reqStatus);

    @POST("controller/ess/timeoff.json")
    ApiCall<JsonObject> addTimeOff(@Body ESSAddRequestPostDao addRequestDao);

    /**
     * startTime is an int here but a String in deleteTimeOff; both become the same kind of path
     * text.
     */
    @PUT("controller/ess/timeoff/{dateSKey}/{startTime}/{requestCd}.json")
    ApiCall<JsonObject> updateTimeOff(@Path("dateSKey") int dateSKey, @Path("startTime") int startTime, @Path("requestCd") String requestCd, @Body ESSAddRequestPostDao addRequestDao);

    /**
     * POST that sends a request object in the body alongside date, time and status in the path,
     * and returns a standard response rather than raw JSON.
     */
    @POST("controller/ess/request/isMaxAssociatesOnLeaveExceeded/{effDate}/{effTime}/{statusCode}.json")
    ApiCall<ESSStandardResponse> checkMaxAssociatesExceeded(@Path("effDate") String effDate, @Path("effTime") String effTime, @Path("statusCode") String statusCode, @Body ESSAddRequestPostDao addRequestPostDao);

    @DELETE("controller/ess/timeoff/{effDateSKey}/{startTime}/{reqStatus}.json")
    ApiCall<JsonObject> deleteTimeOff(@Path("effDateSKey") int effDateSKey, @Path("startTime") String selectedStartTime, @Path("reqStatus") String reqStatus);

    @POST("controller/ess/associate/core/basic/{startDate}/{endDate}.json")
    ApiCall<List<StaffProfile>> fetchCoreBasicAssociates(@Path("startDate") String startDate, @Path("endDate") String endDate, @Body ArrayList<String> unitIds);

    /**
     * Same URL as fetchMonthlyAvailability; the body is returned as a raw String for the caller to
     * parse.
     */
    @GET("controller/ess/list/availability/{effDate}/{endDate}.json")
    ApiCall<String> fetchAvailability(@Path("effDate") String effDate, @Path("endDate") String endDate);

    /**
     * Adding uses POST and editing uses PUT, both with a list of week models as body.
     */
    @POST("controller/ess/availability/add.json")
    ApiCall<JsonObject> addAvailability(@Body List<ESSAvailWeekModelPostDao> addAvailList);

    @PUT("controller/ess/availability/edit.json")
    ApiCall<JsonObject> editAvailability(@Body List<ESSAvailWeekModelPostDao> editAvailabilityList);

    /**
     * Sends a list of ids and receives a string-to-string map.
     */
    @POST("controller/rosom/users/map/useridtoname.json")
    ApiCall<Map<String, String>> fetchUserNames(@Body List<String> uicList);

    @GET("controller/rws/weekplan/web/requestcalendar/associate/requests/reasoncodes/{personId}/{effDateSKey}.json")
    ApiCall<ArrayList<String>> fetchPersonReasonCodes(@Path("personId") int personId, @Path("effDateSKey") String effDateSKey);

    /**
     * POST with no body; only the date key in the path varies.
     */
    @POST("controller/ess/associate/requests/accruals/{effDateSKey}.json")
    ApiCall<List<ESSEmpLeaveBalanceDao>> fetchLeaveAccruals(@Path("effDateSKey") String effDateSKey);

}
