/*
 * Shows a result dialog on the owning ShiftRespondFragment when an ESSStandardResponse with status
 * "1" or "-1" arrives. The dialog uses the server message, or a string resource chosen by status
 * code when that message is blank. It cannot be cancelled, and its one button uses
 * ActivityRefreshClickListener.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.AlertDialog;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class ResponseDialogCallback extends ApiCallback<ESSStandardResponse> {
    final ShiftRespondFragment owner;

    ResponseDialogCallback(ShiftRespondFragment shiftRespondFragment) {
        owner = shiftRespondFragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ESSStandardResponse result) {

        // Other status codes show nothing. This method catches no exceptions.
        if (result.getStatusCode().equals("1") || result.getStatusCode().equals("-1")) {

            AlertDialog alertDialog = new AlertDialog.Builder(owner.getActivity()).create();

            String roundupMessage = owner.getString(R.string.R_1000000000137);

            alertDialog.setTitle(roundupMessage);
            if (!CommonUtils.isBlank(result.getMessage())) {
                alertDialog.setMessage(result.getMessage());
            } else {
                if (result.getStatusCode().equals("1")) {
                    alertDialog.setMessage(owner.getString(R.string.R_1000000000270));
                } else {
                    alertDialog.setMessage(owner.getString(R.string.R_1000000000271));
                }
            }
            alertDialog
                    .setButton(AlertDialog.BUTTON_POSITIVE, owner.getString(R.string.R_1000000000117), new ActivityRefreshClickListener(this));
            // Because the dialog is not cancelable, it closes only through its positive button.
            alertDialog.setCancelable(false);

            alertDialog.show();

        }
    }
}
