/*
 * Shows a result dialog on the owning SwapShiftRespondFragment when an ESSStandardResponse
 * arrives. The dialog shows the server message if there is one, otherwise a string resource chosen
 * by status code. Its single button hands control back to the host activity through
 * HostRefreshClickListener. onStart does nothing, and any exception in onSuccess is logged as a
 * warning under the fragment's TAG.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.AlertDialog;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class ApprovalResponseDialogCallback extends ApiCallback<ESSStandardResponse> {
    final SwapShiftRespondFragment owner;

    ApprovalResponseDialogCallback(SwapShiftRespondFragment swapShiftRespondFragment) {
        owner = swapShiftRespondFragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ESSStandardResponse result) {
        try {
            // Only status codes "1" and "-1" produce a dialog; any other code is ignored without
            // feedback.
            if ((result.getStatusCode().equals("1") || result.getStatusCode().equals("-1"))) {

                // The reply can arrive after the fragment has detached, so the dialog is built
                // only while an activity is present.
                if (owner.isAdded() && owner.getActivity() != null) {
                    AlertDialog alertDialog = new AlertDialog.Builder(owner.getActivity()).create();

                    String message = result.getMessage();
                    if (!CommonUtils.isBlank(message)) {
                        alertDialog.setMessage(message);
                    } else {
                        if (result.getStatusCode().equals("1")) {
                            alertDialog.setMessage(owner.getString(R.string.R_1000000000272));
                        } else {
                            alertDialog.setMessage(owner.getString(R.string.R_1000000000273));
                        }
                    }

                    alertDialog.setTitle(owner.getString(R.string.R_1000000000146));
                    alertDialog
                            .setButton(AlertDialog.BUTTON_POSITIVE, owner.getString(R.string.R_1000000000117), new HostRefreshClickListener(this));
                    // Because the dialog is not cancelable, it closes only through the positive
                    // button, which calls onComplete on the host activity.
                    alertDialog.setCancelable(false);

                    alertDialog.show();
                }
            }
        } catch (Exception e) {
            AppLog.warn(SwapShiftRespondFragment.TAG, e);
        }
    }
}
