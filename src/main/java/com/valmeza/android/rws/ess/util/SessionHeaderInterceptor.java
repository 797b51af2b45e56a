/*
 * OkHttp interceptor that stamps each request with a fixed Referer plus the JSESSIONID and
 * AUTH_TOKEN values held in ESSGlobalData, then times the network call. The referer comes from the
 * constructor, while the session values are read again on each request, so later requests pick up
 * changed values.
 */
package com.valmeza.android.rws.ess.util;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;

import java.io.IOException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class SessionHeaderInterceptor implements Interceptor {
    final String referer;

    SessionHeaderInterceptor(String referer) {
        this.referer = referer;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response networkResponse;
        // Adds the referer plus the session and CSRF values from ESSGlobalData to every outgoing
        // request, which keeps its own URL.
        request = request.newBuilder().header("Referer", this.referer).header("Set-Cookie", ESSGlobalData.getInstance().getString("JSESSIONID")).header("X-valmeza-csrf-token-X", ESSGlobalData.getInstance().getString("AUTH_TOKEN")).build();
        // Only the names are logged; the values themselves stay out of the log.
        AppLog.info("Global Variable JSESSIONID", ": [hidden]");
        AppLog.info("Global Variable AUTH_TOKEN", ": [hidden]");
        AppLog.error("Response Time", new StringBuilder("Before Network Request").append(" Time ").append(CommonUtils.formatTimestamp(new Date())).append(" ").append(request.url()).toString());
        // An IOException from proceed propagates to the caller and skips the after-response
        // timestamp.
        networkResponse = chain.proceed(request);
        AppLog.error("Response Time", "After NetworkResponse" + " Time " + CommonUtils.formatTimestamp(new Date()));
        return networkResponse;
    }
}
