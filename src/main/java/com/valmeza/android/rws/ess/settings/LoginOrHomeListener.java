/*
 * Dialog button handler that closes the dialog if it is still showing and then leaves settings,
 * either going home or opening login. Errors are logged under SettingsFragment.TAG1.
 */
package com.valmeza.android.rws.ess.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.valmeza.android.rws.ess.activity.ESSLoginActivity;
import com.valmeza.android.rws.ess.commons.AppLog;

/**
 * Logged-in users go home through the static SettingsFragment.listener. Others get the login
 * screen flagged isFromSettings, and the settings activity finishes.
 */
class LoginOrHomeListener implements DialogInterface.OnClickListener {
    private final SettingsFragment owner;
    private final AlertDialog dialog;

    LoginOrHomeListener(SettingsFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        try {
            if (dialogInterface != null && dialog.isShowing()) {
                dialogInterface.dismiss();
            }
            // isLoggedIn is read from the owner at click time, not when the listener was built.
            if (owner.isLoggedIn) {
                SettingsFragment.listener.onHomeRequested();
            } else {
                Intent intent = new Intent(owner.activity, ESSLoginActivity.class);
                intent.putExtra("isFromSettings", true);
                owner.startActivity(intent);
                // The settings activity is finished after login starts, so it is no longer on the
                // back stack behind login.
                owner.activity.finish();
            }
        } catch (Exception e) {
            AppLog.error(SettingsFragment.TAG1, e);
        }
    }
}
