/*
 * Dialog button handler that only dismisses the dialog, for any button, without calling into the
 * held fragment.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ESSAddEditRequestFragment fragment;

    DialogDismissListener(ESSAddEditRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
