/*
 * Dismisses the dialog and closes the accrual request activity with RESULT_FIRST_USER and no data
 * intent, so the caller can tell this exit apart from the RESULT_OK path.
 */
package com.valmeza.android.rws.ess.requests;

import android.app.Activity;
import android.content.DialogInterface;

class FinishDialogClickListener implements DialogInterface.OnClickListener {

    final ESSAddAccrualRequestActivity activity;

    FinishDialogClickListener(ESSAddAccrualRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setResult(Activity.RESULT_FIRST_USER);
        activity.finish();
    }
}
