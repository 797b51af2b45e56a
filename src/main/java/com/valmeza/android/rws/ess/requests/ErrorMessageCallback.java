/*
 * Turns an error response into an error dialog. The JSON is turned into a string and parsed by
 * ApiUtils.parseErrorMessage. A blank result falls back to a fixed message, and a null response
 * uses showAlert rather than showErrorDialog.
 */
package com.valmeza.android.rws.ess.requests;

import com.google.gson.JsonObject;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class ErrorMessageCallback extends ApiCallback<JsonObject> {

    final ESSAddAccrualRequestActivity activity;

    ErrorMessageCallback(ESSAddAccrualRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(JsonObject errorObj) {
        if (errorObj != null) {
            // String.valueOf gives the JSON text of the Gson object, which is the form
            // parseErrorMessage takes.
            String message = ApiUtils.parseErrorMessage(activity, String.valueOf(errorObj));
            if (!CommonUtils.isBlank(message)) {
                activity.showErrorDialog(activity.getString(R.string.R_1000000000141), message);
            } else {
                activity.showErrorDialog(activity.getString(R.string.R_1000000000141), activity.getString(R.string.R_1000000000264));
            }
        } else {
            activity.showAlert(activity.getString(R.string.R_1000000000141), activity.getString(R.string.R_1000000000267));
        }
    }
}
