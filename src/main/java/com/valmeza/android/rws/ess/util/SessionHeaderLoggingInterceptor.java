package com.valmeza.android.rws.ess.util;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;

import java.io.IOException;
import java.util.Date;

/**
 * Same header injection as SessionHeaderInterceptor. Each request also overwrites the shared
 * ApiUtils.httpClient.
 */
final class SessionHeaderLoggingInterceptor implements h.E {
    final String referer;

    SessionHeaderLoggingInterceptor(String str) {
        this.referer = str;
    }

    @Override
    public h.T intercept(h.E.a_2 chain) throws IOException {
        h.N request = chain.request();
        ApiUtils.httpClient = request.g().i().a();
        request = request.f().a(ApiUtils.httpClient).a("Referer", this.referer).a("Set-Cookie", ESSGlobalData.getInstance().getString("JSESSIONID")).a("X-valmeza-csrf-token-X", ESSGlobalData.getInstance().getString("AUTH_TOKEN")).a();
        AppLog.info("Global Variable JSESSIONID", ": [hidden]");
        AppLog.info("Global Variable AUTH_TOKEN", ": [hidden]");
        // Timestamps before and after chain.a bracket the network call. Both are logged at error
        // level.
        AppLog.error("Response Time", "Before Network Request" + " Time " + CommonUtils.formatTimestamp(new Date()) + " " + ApiUtils.httpClient);
        h.T response = chain.a(request);
        AppLog.error("Response Time", "After Network Response" + " Time " + CommonUtils.formatTimestamp(new Date()));
        return response;
    }
}
