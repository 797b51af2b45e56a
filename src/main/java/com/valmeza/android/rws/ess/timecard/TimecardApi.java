/*
 * Retrofit interface that declares the timecard, location, department, notes and clock endpoints,
 * each returning an ApiCall typed with its response. Most calls take a person id and a week start
 * date as path segments. The add, edit and delete punch calls and the special pay call share the
 * ESSDeletePunchPostDao body type. Relative paths resolve against the base URL of the Retrofit
 * instance that builds the implementation, and submitClockRequest sends all of its data as query
 * parameters.
 */
package com.valmeza.android.rws.ess.timecard;

import com.valmeza.android.rws.ess.advancetimecard.model.Unit;
import com.valmeza.android.rws.ess.model.ESSDeletePunchPostDao;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNotesDao;
import com.valmeza.android.rws.ess.timecard.model.TimecardResponse;
import com.valmeza.android.rws.ess.util.ApiCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TimecardApi {
    /**
     * Adds an adjusted punch to the person's week; the body type is shared with the edit and
     * delete calls.
     */
    @POST("controller/rta/mobile/associate/time/adjusted/add/{personId}/{weekStartDate}.json")
    public ApiCall<ESSStandardResponse> addAdjustedPunch (@Path("personId") String personId,
                                                          @Path("weekStartDate") String weekStartDate,
                                                          @Body ESSDeletePunchPostDao essDeletePunchPostDao);

    /**
     * Fetches the advanced timecard from a start date; Retrofit writes the boolean into the path
     * as true or false.
     */
    @GET("controller/rta/mobile/associate/timecard/advanced/{personId}/{startDate}/{tcBoolean}.json")
    public ApiCall <TimecardResponse> getAdvancedTimecard(@Path("personId") String personId,
                                                          @Path("startDate") String startDate,
                                                          @Path("tcBoolean") boolean tcBoolean);

    /**
     * Lists pay codes for a week range and returns the response as a String for the caller to
     * parse.
     */
    @GET("controller/rta/mobile/associate/pay/payCodes/list/{personId}/{weekStartDate}/{weekEndDate}.json")
    public ApiCall <String> getPayCodes(@Path("personId") String personId,
                                        @Path("weekStartDate") String weekStartDate,
                                        @Path("weekEndDate") String weekEndDate);

    /**
     * Searches locations; the search text fills a single path segment, and Retrofit
     * percent-encodes it there.
     */
    @GET("controller/rosom/mobile/unit/list/locationDropdown/{searchText}.json")
    public ApiCall<List<Unit>> searchLocations(@Path("searchText") String searchText);

    /**
     * Fetches the departments of one unit.
     */
    @GET("controller/rosom/mobile/dept/list/details/{unitId}.json")
    public ApiCall<List<ESSDepartmentDAO>> getDepartmentDetails(@Path("unitId") String unitId);

    /**
     * Shares the department details path template, with the shift type placed in that segment; the
     * response is returned as a String.
     */
    @GET("controller/rosom/mobile/dept/list/details/{shiftType}.json")
    public ApiCall<String> getShiftDetails(@Path("shiftType") String shiftType);

    /**
     * Posts a list of unit ids and receives a map from each unit id to its name.
     */
    @POST("controller/rosom/mobile/unit/map/getUnitIdNameMap.json")
    public ApiCall<Map<String, String>> getUnitIdNameMap(@Body List<String> unitIds);

    /**
     * Saves notes of the given note type for the person's week, posting an ESSNotesDao as the
     * body.
     */
    @POST("controller/rta/mobile/associate/time/notes/{personId}/{weekStartDate}/{noteType}.json")
    public ApiCall<ESSStandardResponse> saveTimecardNotes(@Path("personId") String personId,
                                                          @Path("weekStartDate") String weekStartDate,
                                                          @Path("noteType") String noteType,
                                                          @Body ESSNotesDao noteHistory);

    /**
     * Deletes adjusted punches from the person's week, using the same body type as the add and
     * edit calls.
     */
    @POST("controller/rta/mobile/associate/time/adjusted/delete/{personId}/{weekStartDate}.json")
    public ApiCall<ESSStandardResponse> deleteAdjustedPunch(@Path("personId") String personId,
                                                            @Path("weekStartDate") String weekStartDate,
                                                            @Body ESSDeletePunchPostDao entityList);

    /**
     * Self approval of a timecard: SELF_APPROVAL is a fixed path segment, and personId is an int
     * here, unlike the String ids in the other calls.
     */
    @POST("controller/rta/mobile/actuals/core/advanced/accept/{personId}/{timecardId}/SELF_APPROVAL/{weekStartDate}/{weekEndDate}.json")
    public ApiCall<ESSStandardResponse> approveSelfTimecard (@Path("personId") int personId,
                                                             @Path("timecardId") String timecardId,
                                                             @Path("weekStartDate") String weekStartDate,
                                                             @Path("weekEndDate") String weekEndDate);

    /**
     * Edits an adjusted punch in the person's week, with the same body type as the add and delete
     * calls.
     */
    @POST("controller/rta/mobile/associate/time/adjusted/edit/{personId}/{weekStartDate}.json")
    public ApiCall<ESSStandardResponse> editAdjustedPunch (@Path("personId") String personId,
                                                          @Path("weekStartDate") String weekStartDate,
                                                          @Body ESSDeletePunchPostDao essDeletePunchPostDao);

    /**
     * Posts a list of user ids and returns the id to name result as a String.
     */
    @POST("controller/rosom/users/map/useridtoname.json")
    public ApiCall<String> getUserNames(@Body ArrayList<String> entityList);

    /**
     * Clock request that sends every value as a query parameter; Retrofit omits any parameter
     * whose value is null, and the time parameter carries the milliseconds argument.
     */
    @POST("servlet/ClockRequestManager?")
    public ApiCall <String> submitClockRequest(@Query("devid") String devid,
                                               @Query("txnmode") int txnmode,
                                               @Query("txncat") String txncat,
                                               @Query("time") String milliseconds,
                                               @Query("txnId") String txnId,
                                               @Query("chkEmpRestriction") String chkEmpRestriction,
                                               @Query("permissionName") String permissionName,
                                               @Query("devtype") String devtype,
                                               @Query("latitude") String latitude,
                                               @Query("longitude") String longitude,
                                               @Query("txn") String txn,
                                               @Query("locale") String locale
                                               );

    /**
     * Adds a special pay to the person's week, posting the same body type that the punch calls
     * use.
     */
    @POST("controller/rta/mobile/associate/time/specialpays/add/{personId}/{weekStartDate}.json")
    public ApiCall<ESSStandardResponse> addSpecialPay(@Path("personId") String personId,
                                                       @Path("weekStartDate") String weekStartDate,
                                                       @Body ESSDeletePunchPostDao essDeletePunchPostDao);
}
