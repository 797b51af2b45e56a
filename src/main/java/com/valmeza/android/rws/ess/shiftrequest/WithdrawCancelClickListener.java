/*
 * Negative-button handler for the withdraw confirmation dialog in ExtraWorkShiftDetailFragment; it
 * only dismisses the dialog and changes nothing else.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class WithdrawCancelClickListener implements DialogInterface.OnClickListener {
    final ExtraWorkShiftDetailFragment owner;

    WithdrawCancelClickListener(ExtraWorkShiftDetailFragment extraWorkShiftDetailFragment) {

        owner = extraWorkShiftDetailFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
