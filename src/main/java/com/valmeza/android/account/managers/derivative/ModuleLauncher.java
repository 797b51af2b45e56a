package com.valmeza.android.account.managers.derivative;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.account.managers.models.usersession.RFLXSession;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.util.ApiUtils;

import java.util.Collections;
import java.util.List;

/**
 * Opens the app's landing screen after sign-in. Subclasses start their screen after calling the
 * three-argument goToLanding of this class, which prepares the app's local data first.
 */
public abstract class ModuleLauncher {

    public abstract void initializeAppLocalData(Context context);

    public void goToLanding(Context context, Bundle bundle) {
        goToLanding(context, bundle, false);
    }

    /**
     * The new session's cookie replaces the one the app kept from an earlier sign-in (the session
     * header, and the cookies ApiUtils seeds its shared cookie jar with, built anew).
     */
    public void goToLanding(Context context, Bundle bundle, boolean clearTask) {
        String session = "JSESSIONID=" + RFLXSession.getInstance().getCookieMap().get("JSESSIONID");
        ESSGlobalData.getInstance().setString(ESSGlobalData.JSESSIONID, session);
        ESSGlobalData.getInstance().put(new TypeToken<List<String>>() {}.getType(), ESSGlobalData.COOKIE_STORE, Collections.singletonList(session));
        ApiUtils.cookieManager = null;
        initializeAppLocalData(context);
    }
}
