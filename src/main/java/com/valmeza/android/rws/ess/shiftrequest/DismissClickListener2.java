package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

/**
 * Negative button of the withdraw confirmation. It only closes the dialog and leaves the request
 * unchanged.
 */
class DismissClickListener2 implements DialogInterface.OnClickListener {
    final ExtraWorkShiftDetailFragment owner;

    DismissClickListener2(ExtraWorkShiftDetailFragment extraWorkShiftDetailFragment) {

        owner = extraWorkShiftDetailFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
