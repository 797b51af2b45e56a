/*
 * Reports the result of a second server call from the accrual request details screen. It uses its
 * own title and texts, but follows the same steps as the alternate callback.
 */
package com.valmeza.android.rws.ess.requests;

import com.google.gson.JsonObject;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class AccrualDetailsCallback extends ApiCallback<JsonObject> {
    final ESSAccrualRequestDetailsActivity activity;

    AccrualDetailsCallback(ESSAccrualRequestDetailsActivity essAccrualRequestDetailsActivity) {
        this.activity = essAccrualRequestDetailsActivity;
    }

    @Override
    public void onStart() {}

    @Override
    public void onSuccess(JsonObject json) {
        if (json != null) {
            // A non-blank parsed error is shown as it is. A blank one falls through to the fixed
            // success text. A null reply skips parsing and uses showAlert rather than a message
            // dialog.
            String errMsg = ApiUtils.parseErrorMessage(this.activity, json.toString());
            if (!CommonUtils.isBlank(errMsg)) {
                this.activity.showMessageDialog(this.activity.getString(R.string.R_1000000000141), errMsg);
                return;
            }
            this.activity.showMessageDialog(this.activity.getString(R.string.R_1000000000141), this.activity.getString(R.string.R_1000000000264));
            return;
        }
        this.activity.showAlert(this.activity.getString(R.string.R_1000000000141), this.activity.getString(R.string.R_1000000000267));
    }
}
