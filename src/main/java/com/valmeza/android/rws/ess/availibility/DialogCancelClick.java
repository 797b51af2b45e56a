/*
 * Negative button of the delete confirmation built by WeekDetailsDeleteClickListener; it closes
 * the dialog and deletes nothing.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.DialogInterface;

class DialogCancelClick implements DialogInterface.OnClickListener {

    final WeekDetailsDeleteClickListener owner;

    DialogCancelClick(WeekDetailsDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
