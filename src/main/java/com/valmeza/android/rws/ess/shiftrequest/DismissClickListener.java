/*
 * A dialog button handler that only dismisses the dialog it belongs to; the
 * SwapShiftRespondFragment it holds is not consulted.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final SwapShiftRespondFragment owner;

    DismissClickListener(SwapShiftRespondFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
