/*
 * Handles the server's reply to a check made before an accrual request is submitted. A status code
 * of 1 submits at once. Any other code shows the server message in a dialog whose positive button
 * also submits. A missing reply, or a blank message, shows a fixed error dialog instead.
 */
package com.valmeza.android.rws.ess.requests;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class AccrualMaxAssociatesCallback extends ApiCallback<ESSStandardResponse> {

    final ESSAddAccrualRequestActivity activity;

    AccrualMaxAssociatesCallback(ESSAddAccrualRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ESSStandardResponse standardResponse) {
        if (standardResponse != null) {
            // The status code arrives as a string and is parsed to an int before it is compared
            // with 1.
            if (Integer.parseInt(standardResponse.getStatusCode()) == 1) {
                activity.submitRequest();
            } else {
                if (!CommonUtils.isBlank(standardResponse.getMessage())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // The dialog is created from the builder first and configured afterwards
                    // through the AlertDialog setters. Each button listener receives this callback
                    // so it can reach the activity.
                    final AlertDialog dialog = builder.create();
                    dialog.setTitle(activity.getString(R.string.R_1000000000171));
                    dialog.setMessage(standardResponse.getMessage());
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.R_1000000000117),
                            new AccrualSubmitConfirmListener(this));

                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.R_1000000000127),
                            new AccrualSubmitCancelListener(this));
                    dialog.show();
                } else {
                    activity.showErrorDialog(activity.getString(R.string.R_1000000000417), activity.getString(R.string.R_1000000000263));
                }
            }
        } else {
            activity.showErrorDialog(activity.getString(R.string.R_1000000000417), activity.getString(R.string.R_1000000000263));
        }
    }
}
