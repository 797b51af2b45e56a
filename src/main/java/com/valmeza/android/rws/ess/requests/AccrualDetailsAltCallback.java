/*
 * Reports the result of a server call made from the accrual request details screen, always in a
 * dialog titled with the same string resource. The callback holds only the screen it was built
 * with and does nothing when the call starts.
 */
package com.valmeza.android.rws.ess.requests;

import com.google.gson.JsonObject;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class AccrualDetailsAltCallback extends ApiCallback<JsonObject> {
    final ESSAccrualRequestDetailsActivity activity;

    AccrualDetailsAltCallback(ESSAccrualRequestDetailsActivity essAccrualRequestDetailsActivity) {
        this.activity = essAccrualRequestDetailsActivity;
    }

    @Override
    public void onStart() {}

    @Override
    public void onSuccess(JsonObject json) {
        if (json != null) {
            // Error text is parsed from the reply's JSON string. A blank result means the reply is
            // taken as a success, and the fixed confirmation text is shown instead.
            String errMsg = ApiUtils.parseErrorMessage(this.activity, json.toString());
            if (!CommonUtils.isBlank(errMsg)) {
                this.activity.showMessageDialog(this.activity.getString(R.string.R_1000000000142), errMsg);
                return;
            }
            this.activity.showMessageDialog(this.activity.getString(R.string.R_1000000000142), this.activity.getString(R.string.R_1000000000268));
            return;
        }
        this.activity.showAlert(this.activity.getString(R.string.R_1000000000142), this.activity.getString(R.string.R_1000000000269));
    }
}
