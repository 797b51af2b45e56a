/*
 * Dialog button handler for the add-availability screen: a click closes the dialog and then calls
 * the activity's finishWithResult.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.DialogInterface;

class AddAvailConfirmOkClick implements DialogInterface.OnClickListener {

    final ESSAddAvailActivity activity;

    AddAvailConfirmOkClick(ESSAddAvailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finishWithResult();
    }
}
