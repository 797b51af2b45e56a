/*
 * Reports the outcome of a details request on ESSWeekAvailDetialsActivity. A null body raises an
 * alert with a fixed message; otherwise the JSON text goes through ApiUtils.parseErrorMessage, and
 * the returned message is shown under the same title, or a fixed fallback when it is blank.
 */
package com.valmeza.android.rws.ess.availibility;

import com.google.gson.JsonObject;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class DetailsJsonCallback extends ApiCallback<JsonObject> {
    final ESSWeekAvailDetialsActivity activity;

    DetailsJsonCallback(ESSWeekAvailDetialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(JsonObject s) {
        if (s == null) {
            activity.showAlert(activity.getString(R.string.R_1000000000360), activity.getString(R.string.R_1000000000431));
        } else {
            // The whole object is passed as text, so the parser sees the raw response.
            String message = ApiUtils.parseErrorMessage(activity, s.toString());
            if (!CommonUtils.isBlank(message)) {
                activity.showMessage(activity.getString(R.string.R_1000000000360), message);
            } else {
                activity.showMessage(activity.getString(R.string.R_1000000000360), activity.getString(R.string.R_1000000000434));
            }
        }
    }
}
