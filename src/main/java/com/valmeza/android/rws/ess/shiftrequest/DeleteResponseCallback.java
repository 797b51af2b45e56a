/*
 * Shows the server's answer to a request operation in an alert that cannot be cancelled, and on OK
 * hands control back to the hosting screen through DialogOkListener.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.AlertDialog;
import android.content.Context;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class DeleteResponseCallback extends ApiCallback<ESSStandardResponse> {

    final ShiftRequestFetcher owner;
    final Context context;

    DeleteResponseCallback(ShiftRequestFetcher owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onSuccess(ESSStandardResponse responseBody) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // Message precedence: a non-blank server message first, else one string for status code
        // "1" and another for any other code, including null.
        String msg = responseBody.getMessage();
        if (!CommonUtils.isBlank(msg)) {
            alertDialog.setMessage(msg);
        } else if ("1".equals(responseBody.getStatusCode())) {
            alertDialog.setMessage(context.getString(R.string.R_1000000000286));
        } else {
            alertDialog.setMessage(context.getString(R.string.R_1000000000287));
        }

        alertDialog.setTitle(context.getString(R.string.R_1000000000139));

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                context.getString(R.string.R_1000000000117),
                new DialogOkListener(this));

        // Because the alert cannot be cancelled, OK is the only way out, and OK always runs the
        // completion step in DialogOkListener.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void onStart() {
    }
}
