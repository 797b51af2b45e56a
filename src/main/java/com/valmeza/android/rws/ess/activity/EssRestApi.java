/*
 * Retrofit interface for the server endpoints: unit search, session invalidation, registration and
 * status of a device per employee, setup data, localized string resources and the resource control
 * list. The paths are relative, so they resolve against the base URL of the Retrofit instance.
 * Seven methods return the project's ApiCall, which needs a matching call adapter on that
 * instance. The other three return plain Retrofit Call.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.JsonObject;
import com.valmeza.android.rws.ess.model.ESSLocationDao;
import com.valmeza.android.rws.ess.model.ESSNotificationDao;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.ApiCall;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface EssRestApi {
    /**
     * The location object is serialized as the JSON request body, and the result comes back as a
     * raw JsonObject.
     */
    @POST("controller/rosom/unit/search.json")
    ApiCall<JsonObject> searchUnits(@Body ESSLocationDao location);

    /**
     * The token is sent as the form field authToken, converted to a string by Retrofit's string
     * converter.
     */
    @FormUrlEncoded
    @POST("controller/rosom/authorization/invalidatesession.json")
    ApiCall<String> invalidateSession(@Field("authToken") Object authToken);

    /**
     * This template is shared by the DELETE, POST, GET and PUT methods below; the HTTP method
     * alone picks the operation. Path values are URL-encoded by Retrofit.
     */
    @DELETE("controller/rosom/mobile/device/{employeeId}/ESS/{type}.json")
    ApiCall<ESSStandardResponse> deleteDevice(@Path("employeeId") String employeeId, @Path("type") String type);

    @POST("controller/rosom/mobile/device/{employeeId}/ESS/{type}.json")
    ApiCall<ESSStandardResponse> registerDevice(@Path("employeeId") String employeeId, @Path("type") String type, @Body ESSNotificationDao notificationDao);

    @GET("controller/rosom/mobile/device/{employeeId}/ESS/{type}.json")
    ApiCall<ESSStandardResponse> getEmployeeStatus(@Path("employeeId") String employeeId, @Path("type") String type);

    @PUT("controller/rosom/mobile/device/{employeeId}/ESS/{type}.json")
    ApiCall<ESSStandardResponse> updateNotificationSettings(@Path("employeeId") String employeeId, @Path("type") String type, @Body ESSNotificationDao notificationDao);

    @GET("controller/ess/setupdata.json")
    Call<JsonObject> getSetupData();

    /**
     * The body is returned as a String, which LanguageResourceCallback checks for JSON before
     * parsing it. This needs a converter that can produce a String.
     */
    @GET("controller/rosom/mobile/resources/{appId}/{langCode}/{lastUpdatedTime}.json")
    Call<String> fetchResources(@Path("appId") String appId, @Path("langCode") String langCode, @Path("lastUpdatedTime") String lastUpdatedTime);

    /**
     * Unregistering uses POST on its own path, so it can send the notification body; deleteDevice
     * sends none.
     */
    @POST("controller/rosom/mobile/device/unregister/{employeeId}/ESS/{type}.json")
    ApiCall<ESSStandardResponse> unregisterDevice(@Path("employeeId") String employeeId, @Path("type") String type, @Body ESSNotificationDao notificationDao);

    @GET("controller/rws/weekplan/mobile/schedule/authorization/resourcecontrollist.json")
    Call<JsonObject> getResourceControlList();
}
