/*
 * Dialog button handler that closes the dialog whose button was clicked and does nothing else.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final EditPunchFragment owner;

    DismissListener(EditPunchFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
