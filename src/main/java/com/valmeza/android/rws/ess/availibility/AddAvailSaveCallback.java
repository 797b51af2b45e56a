/*
 * Handles the server reply to saving an add-availability request. The reply is turned into a user
 * message and shown in an alert whose title comes from a string resource. The text shown depends
 * on whether the reply and its parsed message are present.
 */
package com.valmeza.android.rws.ess.availibility;

import com.google.gson.JsonObject;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class AddAvailSaveCallback extends ApiCallback<JsonObject> {

    final ESSAddAvailActivity activity;

    AddAvailSaveCallback(ESSAddAvailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A non-null response shows the server's parsed message, or a default text when none is
        // found, through showAlertAndFinish. A null response uses showAlert with a different text.
        if (response != null) {
            // The JSON object is turned back into a string so ApiUtils.parseErrorMessage can read
            // it; a blank result selects the default text.
            String message = ApiUtils.parseErrorMessage(activity, response.toString());
            if (!CommonUtils.isBlank(message)) {
                activity.showAlertAndFinish(
                        activity.getString(R.string.R_1000000000360),
                        message);
            } else {
                activity.showAlertAndFinish(
                        activity.getString(R.string.R_1000000000360),
                        activity.getString(R.string.R_1000000000412));
            }
        } else {
            // The null-reply case calls showAlert rather than showAlertAndFinish.
            activity.showAlert(
                    activity.getString(R.string.R_1000000000360),
                    activity.getString(R.string.R_1000000000413));
        }
    }

    /**
     * Empty override: nothing is shown or changed when the call starts.
     */
    @Override
    public void onStart() {
    }
}
