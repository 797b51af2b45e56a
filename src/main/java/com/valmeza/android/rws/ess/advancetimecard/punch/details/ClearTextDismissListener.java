package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.content.DialogInterface;

/**
 * Confirms the delete when no reason is required: submits it with the punch's own reason, then
 * closes its dialog.
 */
class ClearTextDismissListener implements DialogInterface.OnClickListener {
    final EditPunchFragment owner;

    ClearTextDismissListener(EditPunchFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.submitWithReason("");
        dialog.dismiss();
    }
}
