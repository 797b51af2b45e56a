package com.valmeza.android.rws.ess.availibility;

import android.content.DialogInterface;

/**
 * Delete confirmation button. It dismisses first, then sends deleteRequest through the owner's
 * activity.
 */
class DialogOkClick implements DialogInterface.OnClickListener {

    final WeekDetailsConfirmDialogClick owner;

    DialogOkClick(WeekDetailsConfirmDialogClick owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.deleteRequest();
    }
}
