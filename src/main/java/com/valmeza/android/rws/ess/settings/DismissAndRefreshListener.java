/*
 * Dialog button handler that closes the dialog and then calls the owning fragment's
 * saveServerSettings.
 */
package com.valmeza.android.rws.ess.settings;

import android.content.DialogInterface;

class DismissAndRefreshListener implements DialogInterface.OnClickListener {
    private final SettingsFragment owner;

    DismissAndRefreshListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        owner.saveServerSettings();
    }
}
