/*
 * On a dialog button press, hides the activity's loginWebView, loads pendingMessage into it as a
 * URL, and builds a SessionController for the stored target with true.
 */
package com.valmeza.android.rws.ess.activity;

import android.content.DialogInterface;
import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.dashboard.SessionController;

class ContinueClickListener implements DialogInterface.OnClickListener {
    final ESSLoginActivity activity;
    final String target;

    ContinueClickListener(ESSLoginActivity activity, String target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (!this.activity.isFinishing()) {
                // The view is hidden here, unlike AppUpdateClickListener, which shows it. The load
                // still runs.
                this.activity.loginWebView.setVisibility(View.GONE);
                this.activity.loginWebView.loadUrl(this.activity.pendingMessage);
                new SessionController(this.activity, this.target, true);
            }
        } catch (Exception e) {
            // Exceptions, including any thrown while constructing SessionController, are logged as
            // warnings.
            AppLog.warn(ESSLoginActivity.TAG, e);
        }
    }
}
