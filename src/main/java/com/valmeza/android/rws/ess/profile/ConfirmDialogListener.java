/*
 * Dialog button handler that first dismisses the dialog and then tells the ProfileTabsFragment to
 * leave edit mode through exitEditMode.
 */
package com.valmeza.android.rws.ess.profile;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final ProfileTabsFragment fragment;

    ConfirmDialogListener(ProfileTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.exitEditMode();
    }
}
