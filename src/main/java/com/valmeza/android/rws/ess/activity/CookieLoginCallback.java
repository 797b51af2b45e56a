/*
 * Retrofit callback that saves the Set-Cookie headers of a response in ESSGlobalData and then
 * hands the JSON body to the owner's context, cast to LocationResultListener, through
 * onResourceControlList. The cookies are kept three ways: the whole list under COOKIE_STORE, a
 * JSESSIONID cookie under its own key, and all cookies joined into APP_COOKIE. A failed call sends
 * null to the same listener method.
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

/**
 * Callback that stores the cookies of the response and passes its body on.
 */
class CookieLoginCallback implements Callback<JsonObject> {
    /**
     * owner.context must be a LocationResultListener, or the casts below throw.
     */
    final LocationRequestHandler owner;

    CookieLoginCallback(LocationRequestHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        ((LocationResultListener) owner.context).onResourceControlList(null);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // When handleResponseCode returns true, the method stops here: no cookies are stored and
        // the listener is not called.
        if (ApiUtils.handleResponseCode(owner.context, response.code(), response)) {
            return;
        }
        Headers headers = response.headers();
        List<String> cookies = headers.values("Set-Cookie");
        StringBuilder builder = new StringBuilder();
        // With no Set-Cookie headers, cookies stored earlier are left in place and only the body
        // is passed on.
        if (!CollectionUtil.isEmpty(cookies)) {
            ESSGlobalData.getInstance().put(new CookieListTypeToken(this).getType(), "COOKIE_STORE", cookies);

            for (String cookie : cookies) {
                // The match is case-sensitive, and each matching cookie overwrites the last one,
                // so with two JSESSIONID headers the second is kept.
                if (cookie.contains("JSESSIONID")) {
                    ESSGlobalData.getInstance().setString("JSESSIONID", cookie);
                }
                builder.append(cookie);
            }
            // Cookies are appended with no separator, so "a=1" and "b=2" are stored as "a=1b=2".
            ESSGlobalData.getInstance().setString("APP_COOKIE", builder.toString());
        }
        ((LocationResultListener) owner.context).onResourceControlList(response.body());
    }
}
