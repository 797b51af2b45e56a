/*
 * Retrofit service for the schedule and shift-trade screens. Read endpoints fetch the shift trade
 * board, the week schedule context, associate shift lists, day summaries and the responses to a
 * request. Write endpoints post a shift to be advertised, swapped or covered as extra work, keyed
 * by genShiftId with a unit ID and usually shiftSeqNo, and they answer board entries and
 * advertised shifts with an ESSNotesDao body. Delete endpoints remove a request by its integer
 * requestNo. Most write calls return a Gson JsonObject, so callers read the reply fields
 * themselves instead of getting a typed model.
 */
package com.valmeza.android.rws.ess.tablet.api;

import com.google.gson.JsonObject;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAssociateListForSwapDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSExtraWorkPostDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSIndAssSwapShiftPostDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNotesDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSScheduleContextDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSShiftRequestDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSSimpleDaySummaryDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSSwapDao;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Handles the apis related to schedules and shift trade requests
 */

public interface ShiftTradeApi {

    /**
     * homeFlag is inserted as a plain path segment, and the week start and end dates bound the
     * results, which arrive as one ESSShiftRequestDao.
     */
    @GET("controller/rws/weekplan/mobile/associate/shiftTradeBoard/search/getShiftTradeBoardFilterResultsMob/{homeFlag}/{weekStartDate}/{weekEndDate}.json")
    Call<ESSShiftRequestDao> getShiftTradeBoardFilterResults(@Path("homeFlag") String homeFlag,
                                                             @Path("weekStartDate") String weekStartDate,
                                                             @Path("weekEndDate") String weekEndDate);

    /**
     * Carries no body: the request number and the person ID in the path are the only
     * request-specific values sent.
     */
    @POST("controller/ess/shiftTradeBoard/response/{requestNo}/{personId}.json")
    Call<JsonObject> respondToTradeBoard(@Path("requestNo") int requestNo,
                                         @Path("personId") int personId);

    /**
     * responderId is a String here, while respondToTradeBoard takes its person ID as an int, so
     * callers pass the ID in different forms to the two endpoints.
     */
    @POST("controller/ess/shiftTradeBoard/updateNotes/{requestNo}/{responderId}.json")
    Call<JsonObject> updateTradeNotes(@Path("requestNo") int requestNo,
                                      @Path("responderId") String responderId,
                                      @Body ESSNotesDao notes);

    /**
     * Has the same six path segments and ESSNotesDao body as respondToAdvertisedShift, and only
     * the path prefix differs. minutes is an int segment placed after the currentDate string.
     */
    @POST("controller/ess/available/shiftTradeBoard/respond/{unitId}/{genShiftId}/{shiftSeqNo}/{requestNo}/{currentDate}/{minutes}.json")
    Call<JsonObject> respondToShiftTrade(@Path("unitId") String unitId,
                                         @Path("genShiftId") int genShiftId,
                                         @Path("shiftSeqNo") int shiftSeqNo,
                                         @Path("requestNo") int requestNo,
                                         @Path("currentDate") String currentDate,
                                         @Path("minutes") int minutes,
                                         @Body ESSNotesDao notes);

    @POST("controller/ess/advertised/respond/{unitId}/{genShiftId}/{shiftSeqNo}/{requestNo}/{currentDate}/{minutes}.json")
    Call<JsonObject> respondToAdvertisedShift(@Path("unitId") String unitId,
                                              @Path("genShiftId") int genShiftId,
                                              @Path("shiftSeqNo") int shiftSeqNo,
                                              @Path("requestNo") int requestNo,
                                              @Path("currentDate") String currentDate,
                                              @Path("minutes") int minutes,
                                              @Body ESSNotesDao notes);

    /**
     * Advertising a shift needs only its unit ID, genShiftId and shiftSeqNo in the path, and any
     * notes travel in the body.
     */
    @POST("controller/ess/advertised/{shiftUnitId}/{genShiftId}/{shiftSeqNo}.json")
    Call<JsonObject> postAdvertisedShift(@Path("shiftUnitId") String shiftUnitId,
                                         @Path("genShiftId") int genShiftId,
                                         @Path("shiftSeqNo") int shiftSeqNo,
                                         @Body ESSNotesDao notes);

    /**
     * The path order here is genShiftId, shiftSeqNo, then unit, unlike postAdvertisedShift, which
     * puts the unit first. The Java parameter shiftUnitId fills the {unitId} segment.
     */
    @POST("controller/ess/swapshift/{genShiftId}/{shiftSeqNo}/{unitId}.json")
    Call<JsonObject> postSwapShift(@Path("genShiftId") int genShiftId,
                                   @Path("shiftSeqNo") int shiftSeqNo,
                                   @Path("unitId") String shiftUnitId,
                                   @Body ESSIndAssSwapShiftPostDao body);

    /**
     * Extra work is keyed by unit and genShiftId only, with no shiftSeqNo segment.
     */
    @POST("controller/ess/extrawork/{unitId}/{genShiftId}.json")
    Call<JsonObject> postExtraWork(@Path("unitId") String unitId,
                                   @Path("genShiftId") int genShiftId,
                                   @Body ESSExtraWorkPostDao body);

    /**
     * Both eligible-associate lookups take the same ESSSwapDao body and startDate segment and
     * return the same type. Only the crossStore segment in the path separates them.
     */
    @POST("controller/rws/associate/map/eligibleAssociates/{startDate}.json")
    Call<ESSAssociateListForSwapDao> getEligibleAssociates(@Path("startDate") String startDate,
                                                           @Body ESSSwapDao essSwapDao);

    @POST("controller/rws/associate/map/eligibleAssociates/crossStore/{startDate}.json")
    Call<ESSAssociateListForSwapDao> getEligibleAssociatesCrossStore(@Path("startDate") String startDate,
                                                                     @Body ESSSwapDao essSwapDao);

    /**
     * The email address is put into the URL path, not the body, so Retrofit percent-encodes any
     * character that is not allowed in a path segment.
     */
    @POST("controller/rws/weekplan/web/schedule/ess/emailmyschedule/{genShiftId}/{email}.json")
    Call<JsonObject> emailSchedule(@Path("genShiftId") int genShiftId,
                                   @Path("email") String email);

    /**
     * Sends only genShiftId, with no body and no recipient in the request.
     */
    @POST("controller/rws/weekplan/web/schedule/ess/smsmyschedule/{genShiftId}.json")
    Call<JsonObject> sendScheduleSms(@Path("genShiftId") int genShiftId);

    /**
     * Takes month bounds, whereas the advanced variant below takes week bounds and returns a
     * different summary type.
     */
    @GET("controller/ess/list/statisticssummary/daywisedetails/{monthStartDate}/{monthEndDate}.json")
    Call<List<ESSSimpleDaySummaryDao>> getDaySummaries(@Path("monthStartDate") String monthStartDate,
                                                       @Path("monthEndDate") String monthEndDate);

    @GET("controller/ess/list/advancedstatisticssummary/daywisedetails/{weekStartDate}/{weekEndDate}.json")
    Call<List<ESSAdvSummaryDao>> getAdvancedDaySummaries(@Path("weekStartDate") String weekStartDate,
                                                         @Path("weekEndDate") String weekEndDate);

    /**
     * personId is a String here but an int in getAdvancedTradeBoard.
     */
    @GET("controller/rws/weekplan/mobile/schedule/shift/list/associatelvl/{personId}/{weekStartDate}/{weekEndDate}/withtasks.json")
    Call<List<ESSMeetingTaskBODao>> getAssociateShiftList(@Path("personId") String personId,
                                                           @Path("weekStartDate") String weekStartDate,
                                                           @Path("weekEndDate") String weekEndDate);

    @GET("controller/ess/shiftTradeBoard/advanced/{genShiftId}/{requesterPersonId}/{unitId}/{shiftSeqNo}/{personId}.json")
    Call<List<ESSMeetingTaskBODao>> getAdvancedTradeBoard(@Path("genShiftId") int genShiftId,
                                                          @Path("requesterPersonId") int requesterPersonId,
                                                          @Path("unitId") String unitId,
                                                          @Path("shiftSeqNo") int shiftSeqNo,
                                                          @Path("personId") int personId);

    /**
     * Each delete endpoint takes the integer requestNo of the request to remove and returns the
     * server's reply as a JsonObject.
     */
    @DELETE("controller/ess/advertised/{requestNo}.json")
    Call<JsonObject> deleteAdvertisedShift(@Path("requestNo") int requestNo);

    @DELETE("controller/ess/swapshift/request/{requestNo}.json")
    Call<JsonObject> deleteSwapShiftRequest(@Path("requestNo") int requestNo);

    @DELETE("controller/ess/available/response/{requestNo}.json")
    Call<JsonObject> deleteAvailableResponse(@Path("requestNo") int requestNo);

    @DELETE("controller/ess/extrawork/{requestNo}.json")
    Call<JsonObject> deleteExtraWork(@Path("requestNo") int requestNo);

    @DELETE("controller/ess/offered/{requestNo}.json")
    Call<JsonObject> deleteOfferedShift(@Path("requestNo") int requestNo);

    /**
     * Returns the responses recorded for one request number as a list.
     */
    @GET("controller/ess/response/{requestNo}.json")
    Call<List<ESSOtherResponseDao>> getResponses(@Path("requestNo") int requestNo);

    /**
     * All four path values are strings, including personId and the unit ID.
     */
    @GET("controller/ess/essschedulecontext/{homeUnitId}/{personId}/{weekStartDate}/{weekEndDate}.json")
    Call<ESSScheduleContextDao> getScheduleContext(@Path("homeUnitId") String homeUnitId, @Path("personId") String personId,
                                                   @Path("weekStartDate") String weekStartDate, @Path("weekEndDate") String weekEndDate);

    /**
     * Uses the same path as LeaveRequestApi.postBasicAssociates, but the List body keeps duplicate
     * IDs and the reply is parsed as ESSAssociateDetailsDAO objects.
     */
    @POST("controller/ess/associate/core/basic/{startDate}/{endDate}.json")
    Call<List<ESSAssociateDetailsDAO>> postCoreBasicAssociates(@Path("startDate") String startDate,
                                                                     @Path("endDate") String endDate,
                                                                     @Body List<Integer> personIds);
}
