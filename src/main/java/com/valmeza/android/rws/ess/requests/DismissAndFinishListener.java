package com.valmeza.android.rws.ess.requests;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the dialog and the screen with RESULT_FIRST_USER, which tells an opening details screen
 * to close as well.
 */
class DismissAndFinishListener implements DialogInterface.OnClickListener {

    final ESSAddRequestActivity activity;

    DismissAndFinishListener(ESSAddRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setResult(Activity.RESULT_FIRST_USER);
        activity.finish();
    }
}
