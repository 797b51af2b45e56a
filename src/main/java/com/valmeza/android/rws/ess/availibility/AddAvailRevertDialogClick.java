/*
 * Dialog button handler that closes the dialog and sets the permanent radio button back to checked
 * on the activity reached through AddAvailTemporaryClickListener.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.DialogInterface;

class AddAvailRevertDialogClick implements DialogInterface.OnClickListener {

    final AddAvailTemporaryClickListener owner;

    AddAvailRevertDialogClick(AddAvailTemporaryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.permanentRadio.setChecked(true);
    }
}
