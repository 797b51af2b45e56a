/*
 * Button handler that only dismisses the dialog it belongs to; the button index is ignored, so
 * every button it is attached to behaves the same.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

/**
 * Click listener class
 */
class DialogDismissClickListener implements DialogInterface.OnClickListener {

    final OtherShiftMyResponseFragment parent;

    DialogDismissClickListener(final OtherShiftMyResponseFragment pRef) {
        parent = pRef;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }


}
