package com.valmeza.android.rws.ess.availibility;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and checks permanentRadio again.
 */
class AddAvailRevertDialogClick implements DialogInterface.OnClickListener {

    final AddAvailClickListener2 owner;

    AddAvailRevertDialogClick(AddAvailClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.permanentRadio.setChecked(true);
    }
}
