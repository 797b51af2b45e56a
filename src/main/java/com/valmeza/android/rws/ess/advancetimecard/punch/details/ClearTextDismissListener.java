package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.content.DialogInterface;

/**
 * Button handler that passes fetchLocation an empty string, then closes its dialog.
 */
class ClearTextDismissListener implements DialogInterface.OnClickListener {
    final EditPunchFragment owner;

    ClearTextDismissListener(EditPunchFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.fetchLocation("");
        dialog.dismiss();
    }
}
