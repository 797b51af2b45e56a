/*
 * Retrofit callback for setup data that saves the Set-Cookie headers in ESSGlobalData and then
 * passes the JSON body to the owner's context, cast to LocationResultListener, through
 * onSetupData. The cookies are kept as the whole list under COOKIE_STORE, a JSESSIONID cookie on
 * its own, and all cookies joined into APP_COOKIE. A failed call sends null to onSetupData.
 */
package com.valmeza.android.rws.ess.activity;

import app.collections.CollectionUtil;

import com.google.gson.JsonObject;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.util.ApiUtils;

import java.util.List;

import okhttp3.Headers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SetupDataCookieCallback implements Callback<JsonObject> {
    final LocationRequestHandler owner;

    SetupDataCookieCallback(LocationRequestHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        ((LocationResultListener) owner.context).onSetupData(null);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Unlike CookieLoginCallback, this callback checks the response with handleResponseError.
        // When that returns true, nothing is stored and the listener is not called.
        if (ApiUtils.handleResponseError(owner.context, response)) {
            return;
        }
        Headers headers = response.headers();
        List<String> cookies = headers.values("Set-Cookie");
        StringBuilder builder = new StringBuilder();
        // With no Set-Cookie headers, cookies stored earlier stay, and only the body is passed on.
        if (!CollectionUtil.isEmpty(cookies)) {
            ESSGlobalData.getInstance().put(new CookieListTypeToken2(this).getType(), "COOKIE_STORE", cookies);

            for (String cookie : cookies) {
                // The match is case-sensitive, and a later matching cookie overwrites an earlier
                // one.
                if (cookie.contains("JSESSIONID")) {
                    ESSGlobalData.getInstance().setString("JSESSIONID", cookie);
                }
                builder.append(cookie);
            }
            // The cookies are joined with no separator, so "a=1" and "b=2" become "a=1b=2".
            ESSGlobalData.getInstance().setString("APP_COOKIE", builder.toString());
        }
        ((LocationResultListener) owner.context).onSetupData(response.body());
    }
}
