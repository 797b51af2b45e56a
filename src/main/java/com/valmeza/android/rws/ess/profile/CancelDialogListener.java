/*
 * Dialog button handler that only dismisses the dialog it was clicked in. The ProfileFragment is
 * kept as a field but not consulted.
 */
package com.valmeza.android.rws.ess.profile;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ProfileFragment fragment;
    CancelDialogListener(ProfileFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
