/*
 * Dialog click handler that dismisses the dialog and finishes the accrual request activity with
 * RESULT_OK, returning the entered start date under REQUEST_DATE.
 */
package com.valmeza.android.rws.ess.requests;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class DateResultClickListener implements DialogInterface.OnClickListener {

    final ESSAddAccrualRequestActivity activity;

    DateResultClickListener(ESSAddAccrualRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent i = new Intent();
        // Request type "D" reads startDate. Any other type, including null, reads timeStartDate.
        // The text is returned exactly as displayed.
        if ("D".equals(activity.requestType)) {
            i.putExtra("REQUEST_DATE", activity.startDate.getText().toString());
        } else {
            i.putExtra("REQUEST_DATE", activity.timeStartDate.getText().toString());
        }
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }
}
