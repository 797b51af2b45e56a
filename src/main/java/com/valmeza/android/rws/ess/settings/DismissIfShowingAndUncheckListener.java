/*
 * Dialog button handler that closes the dialog only while the stored dialog is still showing, then
 * turns the owner's fingerprintToggle off.
 */
package com.valmeza.android.rws.ess.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DismissIfShowingAndUncheckListener implements DialogInterface.OnClickListener {
    private final SettingsFragment owner;
    private final AlertDialog dialog;

    DismissIfShowingAndUncheckListener(SettingsFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface != null && dialog.isShowing()) {
            dialogInterface.dismiss();
        }
        // Unchecking happens even when nothing was dismissed.
        owner.fingerprintToggle.setChecked(false);
    }
}
