package com.valmeza.android.rws.ess.util;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;

import java.io.IOException;
import java.util.Date;

final class SessionHeaderInterceptor implements h.E {
    final String referer;

    SessionHeaderInterceptor(String str) {
        this.referer = str;
    }

    @Override
    public h.T intercept(h.E.a_2 chain) throws IOException {
        h.N request = chain.request();
        h.T networkResponse;
        // Each request overwrites the shared ApiUtils.httpClient with a value taken from the
        // request. That value is then put back into the rebuilt request.
        ApiUtils.httpClient = request.g().i().a();
        // Adds the referer plus the session and CSRF values from ESSGlobalData to every outgoing
        // request.
        request = request.f().a(ApiUtils.httpClient).a("Referer", this.referer).a("Set-Cookie", ESSGlobalData.getInstance().getString("JSESSIONID")).a("X-valmeza-csrf-token-X", ESSGlobalData.getInstance().getString("AUTH_TOKEN")).a();
        // Only placeholders are logged, so the session values stay out of the log.
        AppLog.info("Global Variable JSESSIONID", ": [hidden]");
        AppLog.info("Global Variable AUTH_TOKEN", ": [hidden]");
        AppLog.error("Response Time", new StringBuilder("Before Network Request").append(" Time ").append(CommonUtils.formatTimestamp(new Date())).append(" ").append(ApiUtils.httpClient).toString());
        networkResponse = chain.a(request);
        AppLog.error("Response Time", "After NetworkResponse" + " Time " + CommonUtils.formatTimestamp(new Date()));
        return networkResponse;
    }
}
