/*
 * Retrofit service for leave requests. Day-off and time-off requests are each created by POSTing
 * an AvailabilityRequestUpdate body. They are then changed with PUT or removed with DELETE,
 * addressed by effDateSkey and requestStatus path segments, and time-off requests also need
 * startTime. Other endpoints do the following: read the leave request context for a RequestFilter,
 * list leave requests between two dates, run a check keyed like a time-off request, and turn user
 * IDs and person IDs into names or staff profiles. Each method returns a Retrofit Call, which
 * sends nothing until it is executed or enqueued.
 */
package com.valmeza.android.rws.ess.tablet.api;

import com.valmeza.android.rws.ess.tablet.requests.models.AvailabilityRequest;
import com.valmeza.android.rws.ess.tablet.requests.models.AvailabilityRequestUpdate;
import com.valmeza.android.rws.ess.tablet.requests.models.RequestFilter;
import com.valmeza.android.rws.ess.tablet.requests.models.RequestListResponse;
import com.valmeza.android.rws.ess.tablet.requests.models.StaffProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Handles the apis related to leave requests
 */

public interface LeaveRequestApi {

    @POST("controller/ess/request/essleaverequestcontext.json")
    Call<RequestListResponse> getLeaveRequestContext(@Body RequestFilter filters);

    @POST("controller/ess/dayoff.json")
    Call<String> postDayOff(@Body AvailabilityRequestUpdate requestPost);

    @DELETE("controller/ess/dayoff/{effDateSkey}/{requestStatus}.json")
    Call<String> deleteDayOff(@Path("effDateSkey") String effDateSkey,
                              @Path("requestStatus") String requestStatus);

    @PUT("controller/ess/dayoff/{effDateSkey}/{requestStatus}.json")
    Call<String> updateDayOff(@Path("effDateSkey") String effDateSkey,
                              @Path("requestStatus") String requestStatus,
                              @Body AvailabilityRequestUpdate requestPost);

    /**
     * Takes the same effDateSkey, startTime and requestStatus segments and the same body type as
     * updateTimeOff, so the check can be sent with the values about to be submitted. The answer
     * comes back as an unparsed String.
     */
    @POST("controller/ess/request/isMaxAssociatesOnLeaveExceeded/{effDateSkey}/{startTime}/{requestStatus}.json")
    Call<String> checkMaxAssociatesOnLeaveExceeded(@Path("effDateSkey") String effDateSkey,
                                                   @Path("startTime") String startTime,
                                                   @Path("requestStatus") String requestStatus,
                                                   @Body AvailabilityRequestUpdate requestPost);

    /**
     * The user IDs travel in the request body rather than the path, and the reply is returned as a
     * raw String for the caller to parse.
     */
    @POST("controller/rosom/users/map/useridtoname.json")
    Call<String> getUserIdToName(@Body ArrayList<String> reqUserIds);

    /**
     * Person IDs are sent as a Set, so duplicates never reach the server. ShiftTradeApi declares
     * the same path as postCoreBasicAssociates, with a List body and a different response type.
     */
    @POST("controller/ess/associate/core/basic/{startDate}/{endDate}.json")
    Call<List<StaffProfile>> postBasicAssociates(@Path("startDate") String startDate, @Path("endDate") String endDate,
                                                 @Body Set<Integer> associatePersonIds);

    @POST("controller/ess/timeoff.json")
    Call<String> postTimeOff(@Body AvailabilityRequestUpdate requestPost);

    @DELETE("controller/ess/timeoff/{effDateSkey}/{startTime}/{requestStatus}.json")
    Call<String> deleteTimeOff(@Path("effDateSkey") String effDateSkey,
                               @Path("startTime") String startTime,
                               @Path("requestStatus") String requestStatus);

    @PUT("controller/ess/timeoff/{effDateSkey}/{startTime}/{requestStatus}.json")
    Call<String> updateTimeOff(@Path("effDateSkey") String effDateSkey,
                               @Path("startTime") String startTime,
                               @Path("requestStatus") String requestStatus,
                               @Body AvailabilityRequestUpdate requestPost);

    /**
     * The B segment is fixed in the path, and only the two dates vary between calls.
     */
    @GET("controller/ess/list/leaverequest/B/{startDate}/{endDate}.json")
    Call<List<AvailabilityRequest>> getLeaveRequests(@Path("startDate") String startDate,
                                                     @Path("endDate") String endDate);
}
