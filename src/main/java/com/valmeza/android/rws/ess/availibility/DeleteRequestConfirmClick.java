/*
 * Positive button of the delete confirmation built by WeekDetailsDeleteClickListener; it closes
 * the dialog, then asks the details activity to delete the request.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.DialogInterface;

class DeleteRequestConfirmClick implements DialogInterface.OnClickListener {

    final WeekDetailsDeleteClickListener owner;

    DeleteRequestConfirmClick(WeekDetailsDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.deleteRequest();
    }
}
