/*
 * Dialog button listener that closes the dialog whichever button was pressed; the fragment it
 * keeps is not read when it does so.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ESSShiftDetailsFragment fragment;

    DismissDialogListener(ESSShiftDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
