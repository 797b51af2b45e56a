/*
 * Closes the dialog and leaves ESSWeekAvailDetialsActivity, which it reaches through the
 * WeekDetailsLoadCallback that built the dialog; onBackPressed runs before finish.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final WeekDetailsLoadCallback owner;

    ExitDialogClickListener(WeekDetailsLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        owner.activity.onBackPressed();
        owner.activity.finish();

    }
}
