/*
 * OK handler for the mandatory-activity alert; it adds no action, so pressing it only closes the
 * alert and leaves the labor transfer dialog open.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.DialogInterface;

class MandatoryActivityDialogListener implements DialogInterface.OnClickListener {
    final LaborTransferConfirmListener confirmListener;

    MandatoryActivityDialogListener(LaborTransferConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
