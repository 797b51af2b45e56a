/*
 * Leave-dialog button for the week details screen: it closes the dialog, runs the activity's back
 * handling and then calls finish so the screen closes.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.DialogInterface;

class DetailsLeaveDialogConfirm implements DialogInterface.OnClickListener {

    final ESSWeekAvailDetialsActivity activity;

    DetailsLeaveDialogConfirm(ESSWeekAvailDetialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.onBackPressed();
        activity.finish();
    }
}
