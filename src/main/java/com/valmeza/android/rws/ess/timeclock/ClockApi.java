/*
 * Retrofit service declaring the clock endpoints. It covers a token check, fetching the clock
 * context for a store, posting a clock transaction, searching stores and finding stores near a
 * position. Path-based calls put their argument into the URL. The clock request sends every value
 * as a query parameter. The two store lookups post a string map as the JSON body. Four methods
 * return the project's ApiCall wrapper, while findGeoStores returns a plain Retrofit Call of a
 * list.
 */
package com.valmeza.android.rws.ess.timeclock;

import com.valmeza.android.rws.ess.model.ESSStoreSearchDao;
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData;
import com.valmeza.android.rws.ess.util.ApiCall;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ClockApi {
    /**
     * The token is placed into the URL path, and the response body is read as a Boolean.
     */
    @GET("controller/rosom/mobile/validateKernelToken/{authToken}.json")
    ApiCall<Boolean> validateKernelToken(@Path("authToken") String keyToken);

    /**
     * The parameter is named keyToken but fills the {storeId} placeholder.
     */
    @GET("controller/rta/web/device/mobileclockcontext/{storeId}.json")
    ApiCall<ESSTimeClockContextData> fetchClockContext(@Path("storeId") String keyToken);

    /**
     * Although this is a POST, all twelve values go in the query string and none in the body.
     * Retrofit leaves out any query parameter whose value is null. Time, latitude and longitude
     * are passed as Strings, so callers format them.
     */
    @POST("servlet/ClockRequestManager")
    ApiCall<String> clockRequest(@Query("devid") final String deviceId,
                                 @Query("txnmode") final String txnMode,
                                 @Query("txncat") final String txnCategory,
                                 @Query("time") final String epochTime,
                                 @Query("txnId") final String txnId,
                                 @Query("chkEmpRestriction") final String empRestriction,
                                 @Query("permissionName") final String permissionName,
                                 @Query("devtype") final String deviceType,
                                 @Query("latitude") final String latitude,
                                 @Query("longitude") final String longitude,
                                 @Query("txn") final String tray,
                                 @Query("locale") final String locale);

    /**
     * The map entries are serialized as a JSON object body.
     */
    @POST("controller/rosom/unit/search.json")
    ApiCall<ESSStoreSearchDao> searchStores(@Body Map<String, String> searchQuery);

    /**
     * This call returns a list of stores directly, not the ApiCall wrapper the other methods use.
     */
    @POST("controller/rosom/unit/findGeoStores.json")
    Call<List<ESSStoreSearchDao>> findGeoStores(@Body Map<String, String> geoStoreRequest);
}
