/*
 * Dismisses the alert, then calls onComplete on the callback's context, which must implement
 * ShiftRequestListener or the cast throws.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
    final DeleteResponseCallback callback;

    DialogOkListener(DeleteResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((ShiftRequestListener) callback.context).onComplete();
    }
}
