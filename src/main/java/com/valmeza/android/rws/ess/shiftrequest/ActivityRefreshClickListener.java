/*
 * On any dialog button, calls onComplete on the activity reached through owner.owner; that
 * activity must implement ShiftRequestListener or the cast throws.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class ActivityRefreshClickListener implements DialogInterface.OnClickListener {
    final ResponseDialogCallback owner;

    ActivityRefreshClickListener(ResponseDialogCallback owner) {
        this.owner =owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        ((ShiftRequestListener) owner.owner.getActivity()).onComplete();

    }
}
