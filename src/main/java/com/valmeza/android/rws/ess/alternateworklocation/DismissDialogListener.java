/*
 * Dialog button listener whose only action is to dismiss the dialog that was clicked, leaving the
 * activity it was built with untouched.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ESSAlternateWorkLocationRequestDetailsActivity activity;

    DismissDialogListener(ESSAlternateWorkLocationRequestDetailsActivity essAlternateWorkLocationRequestDetailsActivity) {
        super();
        this.activity = essAlternateWorkLocationRequestDetailsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        dialog.dismiss();
    }
}
