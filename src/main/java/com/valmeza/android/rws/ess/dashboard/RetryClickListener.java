/*
 * Dialog retry listener that dismisses the dialog and reselects the activity's defaultPosition
 * with the reload flag set, so the last selection runs again.
 */
package com.valmeza.android.rws.ess.dashboard;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final ESSSliderActivity activity;

    RetryClickListener(ESSSliderActivity essSliderActivity) {
        activity = essSliderActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.selectPosition(activity.defaultPosition, true);
    }
}
