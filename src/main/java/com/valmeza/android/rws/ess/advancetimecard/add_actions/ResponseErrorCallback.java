/*
 * Handles a standard response by asking ApiUtils for a message, passing a string resource along
 * with the response. If that message is not blank, an alert titled with the activity's actionType
 * shows the response's own message.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class ResponseErrorCallback extends ApiCallback<ESSStandardResponse> {
    ResponseErrorCallback(ESSAddActionActivity essAddActionActivity) {
        this.activity = essAddActionActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ESSStandardResponse essStandardResponse) {
        // The ApiUtils result only decides whether an alert appears; the text shown is
        // essStandardResponse.getMessage().
        if(!CommonUtils.isBlank(ApiUtils.getStandardResponseMessage(activity,
            activity.getString(R.string.R_1000000000190), essStandardResponse))) {
            activity.showAlertDialog(activity.actionType, essStandardResponse.getMessage());
        }
    }

    final ESSAddActionActivity activity;
}
