/*
 * Declares the shift-request REST endpoints as a Retrofit service. Each method pairs an HTTP verb
 * with a path relative to the base URL and fills each {name} segment from the parameter annotated
 * @Path("name"). Where present, the @Body argument is serialized by the registered converter.
 * Every method returns ApiCall, so the Retrofit instance that creates this interface needs a call
 * adapter producing that type, and callers run the returned call themselves, as
 * LoadRequestsRunnable does with execute. Placeholder and @Path names must match exactly, case
 * included, or Retrofit rejects the method when it is first used.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSFloaterRequestDao;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.model.ESSNonHomeStoreDetailsMap;
import com.valmeza.android.rws.ess.model.ESSOtherShiftRequestList;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.model.ESSStorePreferencePostObject;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsData;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAssociateListForSwapDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSExtraWorkPostDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSIndAssSwapShiftPostDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNotesDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSSwapDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSSwapShiftDao;
import com.valmeza.android.rws.ess.util.ApiCall;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Class that holds the API interface
 */
public interface ShiftRequestApi {

    /**
     * GETs the responses to one request; requestNo "105" yields controller/ess/response/105.json,
     * with the value URL-encoded as a path segment.
     */
    @GET("controller/ess/response/{requestNo}.json")
    ApiCall<List<ESSOtherResponseDao>> getShiftResponses(@Path("requestNo") String requestNo);

    /**
     * POSTs the person ID list as the body and returns a list of associate details for those IDs
     * and the date range; LoadRequestsRunnable calls it with the IDs it gathered.
     */
    @POST("controller/ess/associate/core/basic/{startDate}/{endDate}.json")
    ApiCall<List<ESSAssociateDetailsDAO>> getAssociateCoreBasicDetails(
            @Path("startDate") String startDate,
            @Path("endDate") String endDate,
            @Body List<Integer> personIds);

    /**
     * Fetches meeting-and-task data for one generated shift, addressed by unit, shift and sequence
     * number, all passed as strings.
     */
    @GET("controller/rws/weekplan/mobile/schedule/shift/basic/{unitId}/{genshiftId}/{shiftSeqNo}.json")
    ApiCall<ESSMeetingAndTasksBO> getScheduleShiftBasic(
            @Path("unitId") String unitId,
            @Path("genshiftId") String genshiftId,
            @Path("shiftSeqNo") String shiftSeqNo);

    /**
     * Takes the same ID-list body as getAssociateCoreBasicDetails but posts it on the trade-board
     * path, and returns a single details object rather than a list.
     */
    @POST("controller/ess/shiftTradeBoard/advanced/list/{weekStartDate}/{weekEndDate}.json")
    ApiCall<ESSAssociateDetailsDAO> getAdvancedShiftTradeDetailsList(
            @Path("weekStartDate") String startDate,
            @Path("weekEndDate") String endDate,
            @Body List<Integer> personIds);



    /**
     * The final segment is a selection code where getAdvancedShiftTradeDetails takes a person ID;
     * both fill the same five-segment path shape.
     */
    @GET("controller/ess/shiftTradeBoard/advanced/{genShiftId}/{personId}/{unitId}/{shiftSeqNo}/{selCode}.json")
    ApiCall<List<ESSMeetingAndTasksBO>> getAdvancedShiftTradeDetailsBySelCode(
            @Path("genShiftId") String genShiftId,
            @Path("personId") String personId,
            @Path("unitId") String unitId,
            @Path("shiftSeqNo") String shiftSeqNo,
            @Path("selCode") String selCode);

    /**
     * Shared unit details for an associate over an arbitrary date range, with the person ID given
     * as a string.
     */
    @GET("controller/ess/sharerequests/getSharedUnitIdUnitDetailsMapForAssociate/{personId}/{startDate}/{endDate}.json")
    ApiCall<ESSNonHomeStoreDetailsMap> getSharedUnitDetailsByDate(
            @Path("personId") String personId,
            @Path("startDate") String startDate,
            @Path("endDate") String endDate);

    /**
     * Same endpoint as getSharedUnitDetailsByDate, but the person ID is an int written into the
     * path in decimal, e.g. 42 becomes "42".
     */
    @GET("controller/ess/sharerequests/getSharedUnitIdUnitDetailsMapForAssociate/{personId}/{weekStartDate}/{weekEndDate}.json")
    ApiCall<ESSNonHomeStoreDetailsMap> getSharedUnitDetailsForWeek(
            @Path("personId") int personId,
            @Path("weekStartDate") String weekStartDate,
            @Path("weekEndDate") String weekEndDate);


    /**
     * Deletes the extra-work request with the given number.
     */
    @DELETE("controller/ess/extrawork/{requestNo}.json")
    ApiCall<ESSStandardResponse> deleteExtraWork(@Path("requestNo") String requestNo);

    /**
     * Submits an extra-work body for a shift; the two path values pick the unit and the generated
     * shift.
     */
    @POST("controller/ess/extrawork/{shiftUnitId}/{genShiftId}.json")
    ApiCall<ESSStandardResponse> postExtraWork(
            @Path("shiftUnitId") String shiftUnitId,
            @Path("genShiftId") String genShiftId,
            @Body ESSExtraWorkPostDao extraWork);

    /**
     * Builds the same request as postExtraWork; only the placeholder names differ.
     */
    @POST("controller/ess/extrawork/{unitId}/{genShiftId}.json")
    ApiCall<ESSStandardResponse> postExtraWorkForUnit(
            @Path("unitId") String unitId,
            @Path("genShiftId") String genShiftId,
            @Body ESSExtraWorkPostDao extraWork);

    /**
     * POSTs the same extra-work body to the alerts path and returns the generated alert texts as a
     * list of strings; the unitId segment is filled from the parameter named shiftUnitId.
     */
    @POST("controller/ess/extrawork/getAlertsGenerated/{unitId}/{genShiftId}.json")
    ApiCall<List<String>> getExtraWorkAlerts(
            @Path("unitId") String shiftUnitId,
            @Path("genShiftId") String genShiftId,
            @Body ESSExtraWorkPostDao extraWork);

    /**
     * Responds to an available shift; sequence number, request number and minutes are ints turned
     * into path text, and the notes travel in the body.
     */
    @POST("controller/ess/available/shiftTradeBoard/respond/{unitId}/{genShiftId}/{shiftSeqNo}/{requestNo}/{currentDate}/{minutes}.json")
    ApiCall<ESSStandardResponse> respondAvailableShiftTrade(
            @Path("unitId") String shiftUnitId,
            @Path("genShiftId") String genShiftId,
            @Path("shiftSeqNo") int shiftSeqNo,
            @Path("requestNo") int requestNo,
            @Path("currentDate") String currentDate,
            @Path("minutes") int minutes,
            @Body ESSNotesDao notes);

    /**
     * Same URL shape as respondAvailableShiftTrade, but every segment is passed as a preformatted
     * string, so callers control the exact text.
     */
    @POST("controller/ess/available/shiftTradeBoard/respond/{shiftUnitId}/{genShiftId}/{shiftSeqNo}/{requestNo}/{currentDate}/{minutes}.json")
    ApiCall<ESSStandardResponse> respondAvailableShiftTradeByShift(
            @Path("shiftUnitId") String shiftUnitId,
            @Path("genShiftId") String genShiftId,
            @Path("shiftSeqNo") String shiftSeqNo,
            @Path("requestNo") String requestNo,
            @Path("currentDate") String currentDate,
            @Path("minutes") String minutes,
            @Body ESSNotesDao notes);

    /**
     * Deletes a response to an available shift by request number.
     */
    @DELETE("controller/ess/available/response/{requestNo}.json")
    ApiCall<ESSStandardResponse> deleteAvailableResponse(@Path("requestNo") String requestNo);

    @POST("controller/ess/advertised/getAlertsGenerated/{shiftUnitId}/{genShiftId}/{shiftSeqNo}.json")
    ApiCall<List<String>> getAdvertisedShiftAlerts(
            @Path("shiftUnitId") String shiftUnitId,
            @Path("genShiftId") String genShiftId,
            @Path("shiftSeqNo") String shiftSeqNo);

    // Queries shift trade board filtered by the home flag
    @GET("controller/rws/weekplan/mobile/associate/shiftTradeBoard/search/getShiftTradeBoardFilterResultsMob/{homeFlag}/{startDate}/{endDate}.json")
    ApiCall<ESSOtherShiftRequestList> getShiftTradeBoardResults(
            @Path("homeFlag") String homeFlag,
            @Path("startDate") String startDate,
            @Path("endDate") String endDate);

    /**
     * The notes are a plain String body, encoded by whichever converter the Retrofit instance
     * registers, and the path names the request and the responder.
     */
    @POST("controller/ess/shiftTradeBoard/updateNotes/{requestNo}/{responderId}.json")
    ApiCall<ESSStandardResponse> updateShiftTradeNotes(
            @Path("requestNo") String requestNo,
            @Path("responderId") String responderId,
            @Body String notes);

    // Detailed shift trade information
    @GET("controller/ess/shiftTradeBoard/advanced/{genShiftId}/{requesterPersonId}/{unitId}/{shiftSeqNo}/{personId}.json")
    ApiCall<List<ESSMeetingAndTasksBO>> getAdvancedShiftTradeDetails(
            @Path("genShiftId") String genShiftId,
            @Path("requesterPersonId") int requesterPersonId,
            @Path("unitId") String unitId,
            @Path("shiftSeqNo") int shiftSeqNo,
            @Path("personId") int personId);

    /**
     * Advertises a shift, sending the notes in the body.
     */
    @POST("controller/ess/advertised/{shiftUnitId}/{genShiftId}/{shiftSeqNo}.json")
    ApiCall<ESSStandardResponse> postAdvertisedShift(
            @Path("shiftUnitId") String shiftUnitId,
            @Path("genShiftId") String genShiftId,
            @Path("shiftSeqNo") String shiftSeqNo,
            @Body ESSNotesDao notes);

    /**
     * Responds to an advertised request; like the other respond calls it carries the current date
     * and minutes in the path, here both as strings.
     */
    @POST("controller/ess/advertised/respond/{shiftUnitId}/{genShiftId}/{shiftSeqNo}/{requestNo}/{currentDate}/{minutes}.json")
    ApiCall<ESSStandardResponse> respondAdvertisedShift(
            @Path("shiftUnitId") String shiftUnitId,
            @Path("genShiftId") String genShiftId,
            @Path("shiftSeqNo") String shiftSeqNo,
            @Path("requestNo") String requestNo,
            @Path("currentDate") String currentDate,
            @Path("minutes") String minutes,
            @Body ESSNotesDao notes);

    /**
     * Sends exactly the same request as postAdvertisedShift, with the same URL template and body
     * type.
     */
    @POST("controller/ess/advertised/{shiftUnitId}/{genShiftId}/{shiftSeqNo}.json")
    ApiCall<ESSStandardResponse> postAdvertisedShiftNotes(
            @Path("shiftUnitId") String shiftUnitId,
            @Path("genShiftId") String genShiftId,
            @Path("shiftSeqNo") String shiftSeqNo,
            @Body ESSNotesDao notes);

    /**
     * Deletes a response to an advertised shift.
     */
    @DELETE("controller/ess/advertised/response/{requestNo}.json")
    ApiCall<ESSStandardResponse> deleteAdvertisedResponse(@Path("requestNo") String requestNo);

    /**
     * Deletes the advertised request itself; its path differs from deleteAdvertisedResponse only
     * by lacking the response segment.
     */
    @DELETE("controller/ess/advertised/{requestNo}.json")
    ApiCall<ESSStandardResponse> deleteAdvertisedShift(@Path("requestNo") String requestNo);

    /**
     * Returns the associates eligible for a swap, given the swap body and a start date.
     */
    @POST("controller/rws/associate/map/eligibleAssociates/{startDate}.json")
    ApiCall<ESSAssociateListForSwapDao> getEligibleAssociates(
                  @Path("startDate") String startDate,
            @Body ESSSwapDao swap);

    /**
     * Same body and date as getEligibleAssociates, sent on the crossStore path.
     */
    @POST("controller/rws/associate/map/eligibleAssociates/crossStore/{startDate}.json")
    ApiCall<ESSAssociateListForSwapDao> getEligibleAssociatesCrossStore(
                  @Path("startDate") String startDate,
            @Body ESSSwapDao swap);

    /**
     * Posts a swap with one associate; the path order here is shift, sequence, then unit.
     */
    @POST("controller/ess/swapshift/{genShiftId}/{shiftSeqNo}/{unitId}.json")
    ApiCall<ESSStandardResponse> postIndividualSwapShift(
             @Path("genShiftId") String genShiftId,
             @Path("shiftSeqNo") String shiftSeqNo,
             @Path("unitId") String unitId,
             @Body ESSIndAssSwapShiftPostDao swapShift);

    /**
     * Returns alert strings for a swap body; its last segment is filled from shiftUnitId.
     */
    @POST("controller/ess/swapshift/getAlertsGenerated/{genShiftId}/{shiftSeqNo}/{shiftUnitId}.json")
    ApiCall<List<String>> getSwapShiftAlerts(
            @Path("genShiftId") String genShiftId,
            @Path("shiftSeqNo") String shiftSeqNo,
            @Path("shiftUnitId") String shiftUnitId,
            @Body ESSSwapShiftDao swapShift);
    // Declines a swap shift request
    @POST("controller/ess/swapshift/decline/{genshiftID}/{ShiftSeqNo}/{requestNo}/{currentDate}/{minutes}.json")
    ApiCall<ESSStandardResponse> declineSwapShift
          (@Path("genshiftID") String genshiftId,
           @Path("ShiftSeqNo") int shiftSeqNo,
           @Path("requestNo") int requestNo,
           @Path("currentDate") String currentDate,
           @Path("minutes") int shiftStartTimeInSeconds,
           @Body ESSNotesDao notes);

    /**
     * PUT update of an offered shift keyed by sequence number, with all path values passed as
     * strings.
     */
    @PUT("controller/ess/offered/{shiftUnitId}/{genShiftId}/{shiftSeqNo}/{requestNo}/{currentDate}/{minutes}.json")
    ApiCall<ESSStandardResponse> updateOfferedShiftBySeq
          (@Path("shiftUnitId") String shiftUnitId,
           @Path("genShiftId") String genShiftId,
           @Path("shiftSeqNo") String shiftSeqNo,
           @Path("requestNo") String requestNo,
           @Path("currentDate") String currentDate,
           @Path("minutes") String minutes,
           @Body ESSNotesDao notes);

    /**
     * Deletes the offered shift with the given request number.
     */
    @DELETE("controller/ess/offered/{requestNo}.json")
    ApiCall<ESSStandardResponse> deleteOfferedShift(@Path("requestNo") String requestNo);

    /**
     * The trailing false is fixed in the template, so every call sends it; the task request number
     * and the response time are ints.
     */
    @POST("controller/ess/swapshift/respond/{respondShiftUnitId}/{genShiftID}/{requestShiftSeqNo}/{shiftTaskRequestNo}/{responseDate}/{responseTime}/false.json")
    ApiCall<ESSStandardResponse> respondSwapShift(
             @Path("respondShiftUnitId") String respondShiftUnitId,
             @Path("genShiftID") String genShiftId,
             @Path("requestShiftSeqNo") String requestShiftSeqNo,
             @Path("shiftTaskRequestNo") int shiftTaskRequestNo,
             @Path("responseDate") String responseDate,
             @Path("responseTime") int responseTime,
             @Body ESSNotesDao notes);

    /**
     * Unlike updateOfferedShiftBySeq, the request number comes before the responding sequence
     * number, and a final unit key segment follows minutes.
     */
    @PUT("controller/ess/offered/{shiftUnitId}/{genShiftId}/{requestNo}/{respondShiftSeqNo}/{currentDate}/{minutes}/{respondUnitSkey}.json")
    ApiCall<ESSStandardResponse> updateOfferedShift
          (@Path("shiftUnitId") String shiftUnitId,
           @Path("genShiftId") String genShiftId,
           @Path("requestNo") int requestNo,
           @Path("respondShiftSeqNo") String respondShiftSeqNo,
           @Path("currentDate") String currentDate,
           @Path("minutes") int minutes,
           @Path("respondUnitSkey") String respondUnitSkey,
           @Body ESSNotesDao notes);

    /**
     * Lists the unit details that the floater criteria allow for a person within the date range.
     */
    @GET("controller/ess/evaluateCriteria/floater/{personId}/{startDate}/{endDate}.json")
    ApiCall<List<ESSUnitBasicDetailsData>> getFloaterEligibleUnits
          (@Path("personId") int personId,
           @Path("startDate") String startDate,
           @Path("endDate") String endDate);

    // Saves user preferred store
    @POST("controller/ess/shiftTradeBoard/filter/floater/saveTradeBoardPrefferedStoreLookup.json")
    ApiCall<ESSStandardResponse> savePreferredStoreLookup
          (@Body ESSStorePreferencePostObject preferredStore);


    /**
     * A POST with no body; both path values are ints.
     */
    @POST("controller/ess/shiftTradeBoard/response/{requestNo}/{personId}.json")
    ApiCall<ESSStandardResponse> postShiftTradeBoardResponse
          (@Path("requestNo") int requestNo,
           @Path("personId") int personId);

    // Deletes a swapshift request
    @DELETE("controller/ess/swapshift/request/{requestNo}.json")
    ApiCall<ESSStandardResponse> deleteSwapShiftRequest(@Path("requestNo") String requestNo);

    /**
     * Deletes a swap shift response; the call that deletes the request differs only in its request
     * segment.
     */
    @DELETE("controller/ess/swapshift/response/{requestNo}.json")
    ApiCall<ESSStandardResponse> deleteSwapShiftResponse(@Path("requestNo") String requestNo);

    /**
     * Filters the trade board from a floater request body instead of path values, and returns the
     * same list type as the home-flag search.
     */
    @POST("controller/ess/shiftTradeBoard/search/getShiftTradeBoardFilterResultsForMob.json")
    ApiCall<ESSOtherShiftRequestList> searchShiftTradeBoard(@Body ESSFloaterRequestDao floaterRequest);

}
