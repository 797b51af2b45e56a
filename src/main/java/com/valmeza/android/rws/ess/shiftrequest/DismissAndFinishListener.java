/*
 * Dialog button handler that dismisses the dialog, then calls onBackPressed and finish, in that
 * order, on the activity held by the given callback.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener {
    final ExtraWorkResponseCallback activity;

    DismissAndFinishListener(ExtraWorkResponseCallback activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.activity.onBackPressed();
        activity.activity.finish();
    }
}
