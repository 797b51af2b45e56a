/*
 * Leave-dialog button for the week details screen: it closes the dialog, runs the activity's back
 * handling, then calls finish on it.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.DialogInterface;

class DetailsLeaveDialogYes implements DialogInterface.OnClickListener {

    final ESSWeekAvailDetialsActivity activity;

    DetailsLeaveDialogYes(ESSWeekAvailDetialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.onBackPressed();
        activity.finish();
    }
}
