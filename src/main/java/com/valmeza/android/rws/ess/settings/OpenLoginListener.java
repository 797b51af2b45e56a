/*
 * Dialog button handler that opens the login screen and closes the hosting activity.
 */
package com.valmeza.android.rws.ess.settings;

import android.content.DialogInterface;
import android.content.Intent;

import com.valmeza.android.rws.ess.activity.ESSLoginActivity;

class OpenLoginListener implements DialogInterface.OnClickListener {
    private final SettingsFragment owner;

    OpenLoginListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(owner.getContext(), ESSLoginActivity.class);
        // CLEAR_TOP removes the activities above an existing login activity in the task and brings
        // that activity forward instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.getContext().startActivity(intent);
        owner.getActivity().finish();
    }
}
