/*
 * Reacts to login messages on the activity's UI. It first dismisses the shared progress dialog. It
 * then handles message code 1 or 999 and toggles the activity's loading flag. On a handled pass it
 * sets the visibility of the clock button, the add-user button and the web view.
 */
package com.valmeza.android.rws.ess.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.reflexisinc.reflexisess42.R;

class LoginUiHandler extends Handler {
    final ESSLoginActivity activity;

    LoginUiHandler(ESSLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // When the activity is finishing, the handler does nothing, so a closing activity's views
        // are never touched.
        if (!this.activity.isFinishing()) {
            try {
                // progressDialog2 is static and shared. Nulling it after dismissal keeps later
                // messages from dismissing it again. Its own try block lets message handling go on
                // if the dismissal fails.
                if (ESSLoginActivity.progressDialog2 != null && ESSLoginActivity.progressDialog2.isShowing()) {
                    ESSLoginActivity.progressDialog2.dismiss();
                    ESSLoginActivity.progressDialog2 = null;
                }
            } catch (Exception e) {
                AppLog.error(ESSLoginActivity.TAG, e);
            }
            try {
                // Code 1 wipes the web view's cache, SSL choices, history and content. It then
                // shows loginMessage, or a fixed string when loginMessage is blank.
                if (msg.what == 1) {
                    this.activity.loginWebView.clearCache(true);
                    this.activity.loginWebView.clearSslPreferences();
                    this.activity.loginWebView.clearHistory();
                    this.activity.loginWebView.clearView();
                    if (!CommonUtils.isBlank(this.activity.loginMessage)) {
                        this.activity.showMessageDialog(this.activity.getString(R.string.R_1000000000417), this.activity.loginMessage);
                    } else {
                        this.activity.showMessageDialog(this.activity.getString(R.string.R_1000000000417), this.activity.getString(R.string.R_1000000000419));
                    }
                    // Resetting loginMessage means the next code 1 shows the fallback unless
                    // loginMessage is set again in between.
                    this.activity.loginMessage = "";
                } else if (msg.what == 999) {
                    // Writing an empty document blanks the page before the view is hidden.
                    this.activity.loginWebView.loadUrl("javascript:document.open();document.close();");
                    this.activity.loginWebView.setVisibility(View.GONE);
                }
                // The loading flag alternates. Starting from false, the first message sets it and
                // runs the steps below. The second clears it and returns early.
                if (this.activity.loading) {
                    this.activity.loading = false;
                    return;
                }
                this.activity.loading = true;
                // setupDone is overwritten only when preferences hold the SHARED_DEV key.
                if (this.activity.appPreferences.contains(this.activity.getString(R.string.SHARED_DEV))) {
                    this.activity.setupDone = this.activity.appPreferences.getBoolean(this.activity.getString(R.string.SHARED_DEV), false);
                }
                if (this.activity.setupDone) {
                    this.activity.clockButton.setVisibility(View.GONE);
                } else {
                    this.activity.clockButton.setVisibility(View.GONE);
                }
                this.activity.addUserButton.setVisibility(View.VISIBLE);
                // permissionsChecked acts as a one-shot skip. When it is set, the view is left as
                // it is and the flag is cleared.
                if (!this.activity.permissionsChecked) {
                    this.activity.loginWebView.setVisibility(View.VISIBLE);
                } else {
                    this.activity.permissionsChecked = false;
                }
            } catch (Exception e2) {
                AppLog.error(ESSLoginActivity.TAG, e2);
                // After a failure, the web view is still made visible as long as the activity is
                // alive.
                if (!this.activity.isFinishing()) {
                    this.activity.loginWebView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
