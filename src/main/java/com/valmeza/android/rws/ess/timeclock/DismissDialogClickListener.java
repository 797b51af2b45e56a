/*
 * Dialog button handler that closes the dialog it is attached to. Its
 * ItemSelectConfirmClickListener owner is held in a field.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener{
    final ItemSelectConfirmClickListener owner;
    DismissDialogClickListener(ItemSelectConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
