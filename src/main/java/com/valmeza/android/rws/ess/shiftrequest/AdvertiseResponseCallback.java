/*
 * Shows the outcome of a shift request API call in a non-cancelable alert on the fragment's
 * activity. The alert appears only for status codes "1" and "-1", and only while the fragment is
 * attached. Its single button hands dismissal to DialogDismissListener, which receives this
 * callback.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.AlertDialog;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.reflexisinc.reflexisess42.R;

class AdvertiseResponseCallback extends com.valmeza.android.rws.ess.util.api.ApiCallback<ESSStandardResponse> {
    final AdvertiseShiftRequestFragment fragment;

    AdvertiseResponseCallback(AdvertiseShiftRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ESSStandardResponse response) {
        // Any other status code, or a detached fragment, leaves the response with no dialog; the
        // attachment check also keeps getString and the builder from running without an activity.
        if ((response.getStatusCode().equals("1") || response.getStatusCode().equals("-1")) && this.fragment.isAdded() && this.fragment.getActivity() != null) {
            AlertDialog alertDialog = (new AlertDialog.Builder(this.fragment.getActivity())).create();
            alertDialog.setTitle(this.fragment.getString(R.string.R_1000000000508));
            String message = response.getMessage();
            // A non-blank server message takes priority; otherwise the fallback text depends on
            // whether the status was "1" or "-1".
            if (!CommonUtils.isBlank(message)) {
                alertDialog.setMessage(message);
            } else if (response.getStatusCode().equals("1")) {
                alertDialog.setMessage(this.fragment.getString(R.string.R_1000000000262));
            } else {
                alertDialog.setMessage(this.fragment.getString(R.string.R_1000000000263));
            }
            // The dialog is not cancelable, so this button is the only way to close it.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, this.fragment.getString(R.string.R_1000000000117), new DialogDismissListener(this));
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    /**
     * No work is needed before the call starts.
     */
    @Override
    public void onStart() {}
}
