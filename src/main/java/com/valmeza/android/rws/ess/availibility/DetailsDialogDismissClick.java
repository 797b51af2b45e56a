/*
 * Dialog button handler for the week details screen whose click only closes the dialog and leaves
 * the activity untouched.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.DialogInterface;

class DetailsDialogDismissClick implements DialogInterface.OnClickListener {

    final ESSWeekAvailDetialsActivity activity;

    DetailsDialogDismissClick(ESSWeekAvailDetialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
