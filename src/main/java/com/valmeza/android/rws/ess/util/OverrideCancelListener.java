/*
 * Negative-button listener for TimePickerSubmitListener's confirmation dialog. A click only closes
 * that dialog, leaving the picker open and the target text unchanged.
 */
package com.valmeza.android.rws.ess.util;

import android.content.DialogInterface;

class OverrideCancelListener implements DialogInterface.OnClickListener {

    final TimePickerSubmitListener submitListener;

    OverrideCancelListener(TimePickerSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
