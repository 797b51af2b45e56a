/*
 * Dialog button handler whose click only closes the dialog and changes nothing on the activity.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.DialogInterface;

class AddAvailDialogDismissClick implements DialogInterface.OnClickListener {

    final ESSAddAvailActivity activity;

    AddAvailDialogDismissClick(ESSAddAvailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
