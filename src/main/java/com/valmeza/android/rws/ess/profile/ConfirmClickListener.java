/*
 * Dialog button handler that asks the owning ProfileFragment to load associate details whenever
 * the button it is attached to is pressed.
 */
package com.valmeza.android.rws.ess.profile;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ProfileFragment fragment;
    ConfirmClickListener(ProfileFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.loadAssociateDetails();
    }
}
