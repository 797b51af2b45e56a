/*
 * Reads server settings from a deep link's query parameters and stores them in the application
 * preferences. If the link carries an auth token, it hands that token, plus a secondary token when
 * one is given, to SessionController. Otherwise it restarts at the splash screen and finishes
 * itself. The splash layout is shown while this runs.
 */
package com.valmeza.android.rws.ess.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.dashboard.SessionController;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

public class ESSDeepLinkActivity extends Activity {
    private static final String logTag;

    static {
        logTag = "$" + ESSDeepLinkActivity.class.getSimpleName() + "$";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ess_activity_splash);
        try {
            // A link with no data is read as Uri.EMPTY, so every query parameter comes back null
            // and the activity falls through to the splash screen.
            Uri data = getIntent().getData() != null ? getIntent().getData() : Uri.EMPTY;
            String scheme = (data == null || data.getQueryParameter("isSecure") == null || !data.getQueryParameter("isSecure").equals("Y")) ? "http://" : "https://";
            String serverUrl = data.getQueryParameter("serverURL");
            String authTokenParam = data.getQueryParameter("authToken");
            String secondaryToken = "";
            // With no authToken parameter the token falls back to the empty string, which the
            // later blank check sends to the splash screen.
            String authToken = authTokenParam != null ? data.getQueryParameter("authToken") : secondaryToken;
            if (data.getQueryParameter("secondaryToken") != null) {
                secondaryToken = data.getQueryParameter("secondaryToken");
            }
            SharedPreferences.Editor edit = ESSApplication.getInstance().getPreferences().edit();
            // The link may name the server of the settings (or an address under it), or any while
            // none is set; a link to another server leaves the settings' server as it is.
            if (!CommonUtils.isBlank(serverUrl) && (scheme + serverUrl + "/").startsWith(RwsNetUtil.getAppUrl(this))) {
                edit.putString(getString(R.string.AppUrl), scheme + serverUrl);
            }
            if (data.getQueryParameter("pulseUrl") != null) {
                // Unlike domain, pulseUrl is stored whenever the parameter is present, even when
                // it is empty, and it takes the same scheme prefix.
                edit.putString(getString(R.string.PulseUrl), scheme + data.getQueryParameter("pulseUrl"));
            }
            if (!CommonUtils.isBlank(data.getQueryParameter("domain"))) {
                edit.putString(getString(R.string.DomainKey), data.getQueryParameter("domain"));
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so later reads in this process see the new values.
            edit.apply();
            if (!CommonUtils.isBlank(authToken)) {
                if (!CommonUtils.isBlank(secondaryToken)) {
                    // This activity is not finished on the session path; from here on
                    // SessionController decides what comes next.
                    new SessionController(this, authToken, secondaryToken);
                } else {
                    new SessionController(this, authToken);
                }
            } else {
                // No auth token in the link: restart from the splash screen (FLAG_ACTIVITY_CLEAR_TOP)
                Intent intent = new Intent(this, ESSSplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction("android.intent.action.MAIN");
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            // Any failure is only logged, for example getQueryParameter throwing on an opaque URI,
            // and the activity stays on the splash layout without finishing.
            AppLog.error(logTag, e);
        }
    }
}
