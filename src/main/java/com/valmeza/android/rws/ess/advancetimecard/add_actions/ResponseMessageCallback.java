/*
 * Shows an alert for a standard response when ApiUtils produces a non-blank message for it. Here
 * one string resource serves both as the context passed to ApiUtils and as the dialog title, and
 * the string ApiUtils returns becomes the dialog body.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class ResponseMessageCallback extends ApiCallback<ESSStandardResponse> {
    ResponseMessageCallback(ESSAddActionActivity essAddActionActivity) {
        this.activity = essAddActionActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(
        ESSStandardResponse essStandardResponse) {
        // A null response is ignored, so no dialog appears.
        if(essStandardResponse != null) {
            String s = ApiUtils.getStandardResponseMessage(activity,
                activity.getResources().getString(R.string.R_1000000000160),
                essStandardResponse);
            // A blank message produces no alert.
            if(!CommonUtils.isBlank(s)) {
                activity.showAlertDialog(activity.getResources().getString(R.string.R_1000000000160),
                    s);
            }
        }
    }

    final ESSAddActionActivity activity;
}
