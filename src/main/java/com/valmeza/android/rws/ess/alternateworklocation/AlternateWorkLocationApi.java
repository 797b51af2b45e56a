/*
 * Declares the Retrofit endpoints for share requests. Each method returns an ApiCall that the
 * caller enqueues, as the add screen does with addShareRequest. Paths are relative to the base URL
 * given when the service is built through ApiUtils.createRxService, and each {name} segment is
 * filled from the matching @Path argument.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import com.valmeza.android.rws.ess.model.ESSAltWorkLocationPostDao;
import com.valmeza.android.rws.ess.model.ESSEmployeeShareRequestContextData;
import com.valmeza.android.rws.ess.model.ESSShareRequestDetailsData;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.model.ESSWorkLocationPostDao;
import com.valmeza.android.rws.ess.util.ApiCall;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AlternateWorkLocationApi {
    /**
     * Loads the request context for one person, keyed by the numeric person id.
     */
    @GET("controller/ess/sharerequests/getMobileShareRequestContext/{personId}.json")
    ApiCall<ESSEmployeeShareRequestContextData> getShareRequestContext(@Path("personId") int personId);
    
	@POST("controller/ess/sharerequests/add/request.json")
    ApiCall<ESSStandardResponse> addShareRequest(@Body ESSAltWorkLocationPostDao essAltWorkLocationPostDao);
	
	@POST("controller/ess/sharerequests/update/request.json")
    ApiCall<ESSStandardResponse> updateShareRequest(@Body ESSWorkLocationPostDao essWorkLocationPostDao);

    /**
     * Deletion is sent as a GET with the request number in the path; deleteShareRequestDetails
     * narrows it to one mapping number within that request.
     */
    @GET("controller/ess/sharerequests/delete/{requestNo}.json")
    ApiCall<ESSStandardResponse> deleteShareRequest(@Path("requestNo") String requestNo);
    
    @GET("controller/ess/sharerequests/delete/shareRequestDetails/{requestNo}/{mappingNo}.json")
    ApiCall<ESSStandardResponse> deleteShareRequestDetails(@Path("requestNo") String requestNo, @Path("mappingNo") String mappingNo);
    
    /**
     * Withdrawal puts the person id and end date key in the path and sends the request details as
     * the body.
     */
    @POST("controller/ess/sharerequests/withdraw/IndividualRequest/{personId}/{endDateSKey}.json")
    ApiCall<ESSStandardResponse> withdrawIndividualRequest(@Path("personId") String personId, @Path("endDateSKey") String endDateSKey, @Body ESSShareRequestDetailsData data);
}
