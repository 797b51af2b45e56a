/*
 * Dialog button handler that only dismisses the dialog; OtherShiftResponseFragment uses it for the
 * negative button of the withdraw confirmation, and the stored owner is never read.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final OtherShiftResponseFragment owner;

    DismissDialogListener(OtherShiftResponseFragment otherShiftResponseFragment) {
        owner = otherShiftResponseFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
