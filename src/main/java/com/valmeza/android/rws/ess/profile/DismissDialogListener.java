/*
 * Dialog button handler that closes the dialog on click. It keeps the ProfileFragment reference
 * but does nothing else.
 */
package com.valmeza.android.rws.ess.profile;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ProfileFragment fragment;
    DismissDialogListener(ProfileFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
