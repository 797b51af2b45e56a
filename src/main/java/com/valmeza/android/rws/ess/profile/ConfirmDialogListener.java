package com.valmeza.android.rws.ess.profile;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final ProfileFragment2 fragment;

    ConfirmDialogListener(ProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the prompt before leaving edit mode.
        dialog.dismiss();
        fragment.exitEditMode();
    }
}
