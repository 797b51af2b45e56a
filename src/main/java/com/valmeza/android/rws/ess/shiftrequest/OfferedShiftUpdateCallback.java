/*
 * API callback for a shift-offer update sent from SwapShiftRespondFragment. On status code "1" or
 * "-1" it shows a dialog that cannot be cancelled, with the server message or a fallback text per
 * status. Its OK button goes through AlertOkClickListener, which tells the activity the flow is
 * complete. Other codes show nothing.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.AlertDialog;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class OfferedShiftUpdateCallback extends ApiCallback<ESSStandardResponse> {
    final SwapShiftRespondFragment owner;

    OfferedShiftUpdateCallback(SwapShiftRespondFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ESSStandardResponse response) {
        try {
            // A null status code throws here and only the catch below logs it.
            if (response.getStatusCode().equals("1") || response.getStatusCode().equals("-1")) {
                // The fragment may have been detached while the call ran, and the dialog needs a
                // live activity, so nothing is shown then.
                if (!this.owner.isAdded() || this.owner.getActivity() == null) {
                    return;
                }
                AlertDialog dlg = new AlertDialog.Builder(owner.getActivity()).create();
                String message = response.getMessage();
                // A non-blank server message wins; only a blank one falls back to the string for
                // "1" or for "-1".
                if (!CommonUtils.isBlank(message)) {
                    dlg.setMessage(message);
                } else if (response.getStatusCode().equals("1")) {
                    dlg.setMessage(this.owner.getString(R.string.R_1000000000274));
                } else {
                    dlg.setMessage(this.owner.getString(R.string.R_1000000000275));
                }
                dlg.setTitle(this.owner.getString(R.string.R_1000000000144));
                dlg.setButton(AlertDialog.BUTTON_POSITIVE, this.owner.getString(R.string.R_1000000000117), new AlertOkClickListener(this));
                // Without cancel, OK is the only way to dismiss the dialog, so onComplete always
                // runs before it closes.
                dlg.setCancelable(false);
                dlg.show();
            }
        } catch (Exception e) {
            AppLog.warn(SwapShiftRespondFragment.TAG, e);
        }
    }

    @Override
    public void onStart() {
    }
}
