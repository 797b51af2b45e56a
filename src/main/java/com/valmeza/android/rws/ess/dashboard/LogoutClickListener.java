/*
 * Dialog confirm listener for logout: it dismisses the dialog, resets the activity's positions,
 * then hands the activity to a new SessionController.
 */
package com.valmeza.android.rws.ess.dashboard;

import android.content.DialogInterface;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final ESSSliderActivity activity;

    LogoutClickListener(ESSSliderActivity essSliderActivity) {
        activity = essSliderActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.resetPositions();
        new SessionController(activity);
    }
}
