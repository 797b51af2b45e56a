/*
 * Shows the outcome message of a request submission. The JSON reply is parsed with
 * ApiUtils.parseErrorMessage and a parsed message is shown as it is. A blank one is replaced by a
 * fixed string, and a null reply shows an alert.
 */
package com.valmeza.android.rws.ess.requests;

import com.google.gson.JsonObject;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class ResponseMessageCallback extends ApiCallback<JsonObject> {

    final ESSAddAccrualRequestActivity activity;

    ResponseMessageCallback(ESSAddAccrualRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(JsonObject responseMsg) {
        if (responseMsg != null) {
            String message = ApiUtils.parseErrorMessage(activity, String.valueOf(responseMsg));
            if (!CommonUtils.isBlank(message)) {
                // When fromEdit is set the message goes through showErrorDialog, and otherwise
                // through showInfoDialog. The fallback strings also differ between the two cases.
                if (activity.fromEdit) {
                    activity.showErrorDialog(activity.getString(R.string.R_1000000000137), message);
                } else {
                    activity.showInfoDialog(activity.getString(R.string.R_1000000000137), message);
                }
            } else {
                if (activity.fromEdit) {
                    activity.showErrorDialog(activity.getString(R.string.R_1000000000137), activity.getString(R.string.R_1000000000265));
                } else {
                    activity.showInfoDialog(activity.getString(R.string.R_1000000000137), activity.getString(R.string.R_1000000000262));
                }
            }
        } else {
            // A null reply takes the showAlert path, again with separate messages for the edit and
            // new cases.
            if (activity.fromEdit) {
                activity.showAlert(activity.getString(R.string.R_1000000000417), activity.getString(R.string.R_1000000000266));
            } else {
                activity.showAlert(activity.getString(R.string.R_1000000000417), activity.getString(R.string.R_1000000000263));
            }
        }
    }
}
