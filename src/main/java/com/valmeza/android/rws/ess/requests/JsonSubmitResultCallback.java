/*
 * Reports the server's reply to a submit and picks its texts by activity.fromEdit. A non-null
 * reply is parsed for a message and shown in one of two dialogs. A null reply shows an alert whose
 * message also depends on fromEdit. onStart does nothing.
 */
package com.valmeza.android.rws.ess.requests;

import com.google.gson.JsonObject;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

/**
 * Shows the server's reply to an added or edited request. An edit ends with showMessageDialog,
 * a new request with showErrorDialog, which hands the request date back.
 */
class JsonSubmitResultCallback extends ApiCallback<JsonObject> {

    final ESSAddRequestActivity activity;

    JsonSubmitResultCallback(ESSAddRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(JsonObject responseMsg) {
        if (responseMsg != null) {
            // The reply's JSON text is parsed; when the parsed message is blank, each branch puts
            // in its own fixed text.
            String message = ApiUtils.parseErrorMessage(activity, String.valueOf(responseMsg));
            if (activity.fromEdit) {
                activity.showMessageDialog(activity.getString(R.string.R_1000000000137),
                        !CommonUtils.isBlank(message) ? message : activity.getString(R.string.R_1000000000265));
            } else {
                activity.showErrorDialog(activity.getString(R.string.R_1000000000137),
                        !CommonUtils.isBlank(message) ? message : activity.getString(R.string.R_1000000000262));
            }
        } else {
            // A null reply gets its own title, and the edit flag picks one of two fixed messages.
            activity.showAlert(activity.getString(R.string.R_1000000000417),
                    activity.getString(activity.fromEdit ? R.string.R_1000000000266 : R.string.R_1000000000263));
        }
    }
}
