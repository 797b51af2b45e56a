/*
 * OkHttp interceptor with the same header and timing behaviour as SessionHeaderInterceptor. It
 * uses a referer string fixed at construction and reads the session values from ESSGlobalData on
 * every call.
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

/**
 * Same header injection as SessionHeaderInterceptor. Each request keeps its own URL.
 */
final class SessionHeaderLoggingInterceptor implements Interceptor {
    final String referer;

    SessionHeaderLoggingInterceptor(String referer) {
        this.referer = referer;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // header() replaces any existing header with the same name instead of adding a second one.
        request = request.newBuilder().header("Referer", this.referer).header("Set-Cookie", ESSGlobalData.getInstance().getString("JSESSIONID")).header("X-valmeza-csrf-token-X", ESSGlobalData.getInstance().getString("AUTH_TOKEN")).build();
        // These log lines hold placeholders only; this code never writes the session values to the
        // log.
        AppLog.info("Global Variable JSESSIONID", ": [hidden]");
        AppLog.info("Global Variable AUTH_TOKEN", ": [hidden]");
        // Timestamps before and after chain.proceed bracket the network call. Both are logged at error
        // level.
        AppLog.error("Response Time", "Before Network Request" + " Time " + CommonUtils.formatTimestamp(new Date()) + " " + request.url());
        // A failing proceed throws past the after-response log, leaving only the before entry.
        Response response = chain.proceed(request);
        AppLog.error("Response Time", "After Network Response" + " Time " + CommonUtils.formatTimestamp(new Date()));
        return response;
    }
}
