/*
 * Dialog button handler whose only effect is closing the dialog.
 */
package com.valmeza.android.rws.ess.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valmeza.android.rws.ess.commons.AppLog;

/**
 * Closes the dialog only if it is still showing. Failures are logged under SettingsFragment.TAG1.
 */
class DismissIfShowingListener implements DialogInterface.OnClickListener {
    private final SettingsFragment owner;
    private final AlertDialog dialog;

    DismissIfShowingListener(SettingsFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        try {
            // The showing state comes from the dialog given at construction, while dismissal goes
            // through the interface the click arrived on.
            if (dialogInterface != null && dialog.isShowing()) {
                dialogInterface.dismiss();
            }
        } catch (Exception e) {
            AppLog.error(SettingsFragment.TAG1, e);
        }
    }
}
