/*
 * Click handler that only dismisses the dialog it is attached to; the stored fragment is not read
 * when clicked.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final SwapShiftRespondFragment fragment;

    DialogCancelListener(SwapShiftRespondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
