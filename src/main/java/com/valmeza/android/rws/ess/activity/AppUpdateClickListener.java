/*
 * Handles a dialog button press by showing the activity's loginWebView, loading its pendingMessage
 * into it as a URL, calling fetchLanguageStringsSafely, and then recording the update flag and
 * link in ESSGlobalData.
 */
package com.valmeza.android.rws.ess.activity;

import android.content.DialogInterface;
import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;

class AppUpdateClickListener implements DialogInterface.OnClickListener {
    final ESSLoginActivity activity;
    final String updateLink;

    AppUpdateClickListener(ESSLoginActivity activity, String updateLink) {
        this.activity = activity;
        this.updateLink = updateLink;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // While the activity is finishing, none of these steps run and neither global value is
            // set.
            if (!this.activity.isFinishing()) {
                this.activity.loginWebView.setVisibility(View.VISIBLE);
                this.activity.loginWebView.loadUrl(this.activity.pendingMessage);
                this.activity.fetchLanguageStringsSafely();
                ESSGlobalData.getInstance().setBoolean("APP_UPDATE", true);
                ESSGlobalData.getInstance().setString("APP_UPDATE_LINK", this.updateLink);
                dialog.dismiss();
            }
        } catch (Exception e) {
            // A failure in any step is logged as a warning and not rethrown.
            AppLog.warn(ESSLoginActivity.TAG, e);
        }
    }
}
