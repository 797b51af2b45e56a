/*
 * Shows the outcome of a status change made from the details fragment. Only status codes 1 and -1
 * produce a dialog, and any other code shows nothing. The server message is used when it is not
 * blank; otherwise a fixed string chosen by the code is shown. The single positive button hands
 * off to AlertDismissListener, which reports completion to the host activity.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class StatusResponseCallback extends ApiCallback<ESSStandardResponse> {
    final OtherShiftRequestDetailsFragment fragment;

    StatusResponseCallback(OtherShiftRequestDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ESSStandardResponse res) {
        try {
            if (res.getStatusCode().equals("1") || res.getStatusCode().equals("-1")) {
                AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
                String msg = res.getMessage();
                if (!CommonUtils.isBlank(msg))
                    dialog.setMessage(msg);
                else {
                    if (res.getStatusCode().equals("1"))
                        dialog.setMessage(fragment.getString(R.string.R_1000000000270));
                    else
                        dialog.setMessage(fragment.getString(R.string.R_1000000000271));
                }
                dialog.setTitle(fragment.getString(R.string.R_1000000000196));
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.R_1000000000117), new AlertDismissListener(StatusResponseCallback.this));
                // The dialog is not cancelable, so it closes only through its button, which is
                // what reports completion.
                dialog.setCancelable(false);
                dialog.show();
            }
        } catch (Exception e) {
            // A null response or a null status code throws above and is logged here, and no dialog
            // appears.
            AppLog.error(OtherShiftRequestDetailsFragment.TAG, e);
        }
    }

    @Override
    public void onStart() {
    }
}
