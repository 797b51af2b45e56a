/*
 * Dismisses its dialog, then calls goBack on the ESSWeekAvailDetialsActivity it was given, so the
 * dialog is closed before navigation.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.DialogInterface;

class WeekDetailsDismissListener implements DialogInterface.OnClickListener {
    final ESSWeekAvailDetialsActivity activity;

    WeekDetailsDismissListener(ESSWeekAvailDetialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.goBack();
    }
}
