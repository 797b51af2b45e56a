/*
 * Turns a standard API response into a blocking alert. Status "1" or "-1" shows a dialog with the
 * server's message, or a default text for that code; any other status shows nothing.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

/**
 * API Callback showing the success or error dialog for a standard response
 */
final class StandardResponseAlertCallback extends ApiCallback<ESSStandardResponse> {

    /**
     * May be null, in which case no dialog is built.
     */
    final Context context;

    StandardResponseAlertCallback(final Context pRef) {
        context = pRef;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(final ESSStandardResponse response) {
        try {
            // A null response or status code throws here and ends up in the catch below, as does
            // any failure while building the dialog.
            if (response.getStatusCode().equals("1") || response.getStatusCode().equals("-1")) {
                if (context != null) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(
                          context).create();
                    final String msg = response.getMessage();
                    // The server message wins; when it is blank, status "1" takes one default
                    // string and "-1" takes the other.
                    if (!CommonUtils.isBlank(msg)) {
                        alertDialog.setMessage(msg);
                    } else if (response.getStatusCode().equals("1")) {
                        alertDialog.setMessage(context.getString(R.string.R_1000000000284));
                    } else {
                        alertDialog.setMessage(context.getString(R.string.R_1000000000285));
                    }
                    alertDialog.setTitle(context.getString(R.string.R_1000000000234));
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.R_1000000000117),
                          new AlertDismissClickListener(StandardResponseAlertCallback.this));
                    // The alert is not cancelable, so only the positive button, whose listener
                    // dismisses it, closes it.
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
            }
        } catch (Exception e) {
            AppLog.error(ShiftRequestSubmitter.TAG, e);
        }
    }
}
