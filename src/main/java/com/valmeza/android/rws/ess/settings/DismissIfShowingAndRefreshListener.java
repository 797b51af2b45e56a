/*
 * Dialog button handler that closes the dialog only while the stored dialog is still showing, then
 * calls the owner's saveServerSettings.
 */
package com.valmeza.android.rws.ess.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DismissIfShowingAndRefreshListener implements DialogInterface.OnClickListener {
    private final SettingsFragment owner;
    private final AlertDialog dialog;

    DismissIfShowingAndRefreshListener(SettingsFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface != null && dialog.isShowing()) {
            dialogInterface.dismiss();
        }
        // saveServerSettings runs even when nothing was dismissed.
        owner.saveServerSettings();
    }
}
