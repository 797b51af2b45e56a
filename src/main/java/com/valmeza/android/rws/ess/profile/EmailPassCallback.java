/*
 * Handles the reply to the email-pass request from EmailPassDialog. It shows one alert with a
 * fixed title and dismisses the dialog both when the call starts and after the result arrives.
 */
package com.valmeza.android.rws.ess.profile;

import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class EmailPassCallback extends ApiCallback<ESSStandardResponse> {

    final EmailPassDialog dialog;

    EmailPassCallback(EmailPassDialog d) {
        this.dialog = d;
    }

    @Override
    public void onSuccess(ESSStandardResponse result) {
        if (result != null) {
            String statusCode = result.getStatusCode();
            // Statuses "1" and "-1" show the server's message. Any other status, or a null result,
            // shows a fixed string.
            if ("1".equals(statusCode) || "-1".equals(statusCode)) {
                // The message is passed on as is. It may be null when the reply lacked that key.
                this.dialog.showAlert(dialog.getString(R.string.R_1000000002045), result.getMessage());
            } else {
                this.dialog.showAlert(dialog.getString(R.string.R_1000000002045), dialog.getString(R.string.R_1000000002047));
            }
        } else {
            this.dialog.showAlert(dialog.getString(R.string.R_1000000002045), dialog.getString(R.string.R_1000000002047));
        }
        // Reached on every path, so the dialog is dismissed even after a null or unrecognised
        // result.
        this.dialog.dismiss();
    }

    @Override
    public void onStart() {
        this.dialog.dismiss();
    }

}
