/*
 * Dialog button handler that closes the dialog and then turns the owner's fingerprintToggle off,
 * which notifies that switch's change listener if its state changes.
 */
package com.valmeza.android.rws.ess.settings;

import android.content.DialogInterface;

class DismissAndUncheckListener implements DialogInterface.OnClickListener {
    private final SettingsFragment owner;

    DismissAndUncheckListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        owner.fingerprintToggle.setChecked(false);
    }
}
