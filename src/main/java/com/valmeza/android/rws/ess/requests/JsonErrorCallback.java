/*
 * Turns the reply to a delete into a dialog. A non-null JSON object is turned into text, parsed
 * for a message and shown. A null reply shows a fixed alert. onStart does nothing.
 */
package com.valmeza.android.rws.ess.requests;

import com.google.gson.JsonObject;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

/**
 * Shows the server's reply to deleting the request, then closes the screen.
 */
class JsonErrorCallback extends ApiCallback<JsonObject> {

    final ESSAddRequestActivity activity;

    JsonErrorCallback(ESSAddRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(JsonObject errorObj) {
        if (errorObj != null) {
            // String.valueOf gives the object's JSON text, which the parser reads; a blank result
            // falls back to a fixed string.
            String message = ApiUtils.parseErrorMessage(activity, String.valueOf(errorObj));
            activity.showMessageDialog(activity.getString(R.string.R_1000000000141),
                    !CommonUtils.isBlank(message) ? message : activity.getString(R.string.R_1000000000264));
        } else {
            // With no reply, showAlert is used instead of showMessageDialog.
            activity.showAlert(activity.getString(R.string.R_1000000000141), activity.getString(R.string.R_1000000000267));
        }
    }
}
