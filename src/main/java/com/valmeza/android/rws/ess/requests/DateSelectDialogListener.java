package com.valmeza.android.rws.ess.requests;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Closes the dialog and the screen with RESULT_OK and the request's start date, as shown, under
 * "REQUEST_DATE".
 */
class DateSelectDialogListener implements DialogInterface.OnClickListener {

    final ESSAddRequestActivity activity;

    DateSelectDialogListener(ESSAddRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("REQUEST_DATE", ("D".equals(activity.requestType) ? activity.startDateText : activity.startTimeText).getText().toString());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
