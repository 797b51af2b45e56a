/*
 * Handles the server reply to saving on the week details screen. A non-null reply is parsed with
 * ApiUtils.parseErrorMessage and shown through showMessage, with a default string resource when
 * the parsed message is blank. A null reply shows a different text through showAlert instead.
 */
package com.valmeza.android.rws.ess.availibility;

import com.google.gson.JsonObject;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class WeekDetailsSaveCallback extends ApiCallback<JsonObject> {

    final ESSWeekAvailDetialsActivity activity;

    WeekDetailsSaveCallback(ESSWeekAvailDetialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response != null) {
            // The JSON object is turned back into a string so the parser can read it.
            String message = ApiUtils.parseErrorMessage(activity, response.toString());
            if (!CommonUtils.isBlank(message)) {
                activity.showMessage(
                        activity.getString(R.string.R_1000000000360),
                        message);
            } else {
                activity.showMessage(
                        activity.getString(R.string.R_1000000000360),
                        activity.getString(R.string.R_1000000000414));
            }
        } else {
            activity.showAlert(
                    activity.getString(R.string.R_1000000000360),
                    activity.getString(R.string.R_1000000000415));
        }
    }

    /**
     * Empty override: nothing happens when the call begins.
     */
    @Override
    public void onStart() {
    }
}
