/*
 * Decides whether a leave request goes ahead after the store's check. Status code "1" calls
 * submitRequest at once. A reply with a non-blank message shows that message in a two-button
 * dialog. A null reply, or one with no message, shows a fixed message dialog and does not submit.
 */
package com.valmeza.android.rws.ess.requests;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

/**
 * Handles the store's check of associates on leave. Status 1 submits at once; any other status
 * asks the user to confirm first.
 */
class MaxAssociatesCallback extends ApiCallback<ESSStandardResponse> {

    final ESSAddRequestActivity activity;

    MaxAssociatesCallback(ESSAddRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ESSStandardResponse standardResponse) {
        // Comparing against the literal "1" means a null status code falls through to the message
        // check instead of throwing.
        if (standardResponse != null && "1".equals(standardResponse.getStatusCode())) {
            activity.submitRequest();
        } else if (standardResponse != null && !CommonUtils.isBlank(standardResponse.getMessage())) {
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setTitle(activity.getString(R.string.R_1000000000171));
            dialog.setMessage(standardResponse.getMessage());
            // The positive button submits just as status 1 does; the negative button hands off to
            // DismissClickListener, so nothing is submitted.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.R_1000000000117),
                    (d, which) -> activity.submitRequest());
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.R_1000000000127),
                    new DismissClickListener(activity));
            dialog.show();
        } else {
            activity.showMessageDialog(activity.getString(R.string.R_1000000000417), activity.getString(R.string.R_1000000000263));
        }
    }
}
