/*
 * Declares the Retrofit endpoints for delegation. They fetch delegatable functions, eligible
 * associates, eligible profiles and a unit hierarchy, and they save or delete a delegation. Each
 * method returns an ApiCall typed to its response.
 */
package com.valmeza.android.rws.ess.delegation;

import com.google.gson.JsonArray;
import com.valmeza.android.rws.ess.model.ESSAssociateList;
import com.valmeza.android.rws.ess.model.ESSDelegationFunctionData;
import com.valmeza.android.rws.ess.model.ESSDelegationPostDao;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.ApiCall;

import java.util.List;
import java.util.Set;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DelegationApi {
    @GET("controller/rosom/mobile/associateDelegation/fetch/activeDelegationFunctions.json")
    ApiCall<List<ESSDelegationFunctionData>> fetchActiveDelegationFunctions();

    @POST("controller/rosom/mobile/associateDelegation/save.json")
    ApiCall<ESSStandardResponse> saveDelegation(@Body ESSDelegationPostDao essDelegationPostDao);

    /**
     * The instance number is substituted into the URL path. This DELETE sends no body and returns
     * a standard response.
     */
    @DELETE("controller/rosom/mobile/associateDelegation/delete/{instanceNo}.json")
    ApiCall<ESSStandardResponse> deleteDelegation(@Path("instanceNo") String s);

    /**
     * All four path values are inserted as given, so the dates must already be in the form the
     * server expects in a URL segment. The trailing D is fixed in the path.
     */
    @GET("controller/rosom/mobile/eligible/associates/{unitId}/{personId}/{effDate}/{endDate}/D.json")
    ApiCall<List<ESSAssociateList>> fetchEligibleAssociates(@Path("unitId") String unitId, @Path("personId") String personId,
            @Path("effDate") String effDate, @Path("endDate") String endDate);

    /**
     * Unlike the other fetches, this one is a POST. It sends a set of strings as the body and
     * receives raw JSON that the caller must interpret.
     */
    @POST("controller/rosom/mobile/associateDelegation/fetch/{delegationId}/{effDateSKey}/{endDateSKey}.json")
    ApiCall<JsonArray> fetchDelegationFunctions(@Path("delegationId") String id, @Path("effDateSKey") String effDate,
                                   @Path("endDateSKey") String endDate, @Body Set<String> postDao);

    @GET("controller/rosom/mobile/unit/map/hierarchylist/{homeUnitId}.json")
    ApiCall<String> fetchUnitHierarchy(@Path("homeUnitId") String homeUnitId);

    @GET("controller/rosom/mobile/eligible/profiles/{unitId}/{personId}/{effDate}/{endDate}/D.json")
    ApiCall<List<String>> fetchEligibleProfiles(@Path("unitId") String unitId, @Path("personId") String personId,
            @Path("effDate") String effDate, @Path("endDate") String endDate);
}
