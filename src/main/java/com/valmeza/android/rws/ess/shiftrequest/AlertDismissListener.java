/*
 * Handles the button of the dialog that StatusResponseCallback builds by telling the fragment's
 * host activity that the flow is complete; that activity must implement ShiftRequestListener for
 * the cast to succeed.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnClickListener {
    final StatusResponseCallback callback;

    AlertDismissListener(StatusResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ((ShiftRequestListener) callback.fragment.getActivity()).onComplete();
    }
}
