/*
 * Dialog button handler that closes the AlertDialog supplied at construction, which may be a
 * different dialog from the one whose button was clicked.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final EditPunchFragment owner;
    final AlertDialog dialog;

    DismissDialogListener(EditPunchFragment owner, AlertDialog dialog) {
        this.owner=owner;
        this.dialog=dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
