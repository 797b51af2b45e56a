/*
 * Handles the OK button of the offer-update dialog by casting the owner fragment's activity to
 * ShiftRequestListener and calling onComplete, so that activity must implement it.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class AlertOkClickListener implements DialogInterface.OnClickListener {
    final OfferedShiftUpdateCallback owner;

    AlertOkClickListener(OfferedShiftUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ShiftRequestListener) owner.owner.getActivity()).onComplete();
    }
}
