/*
 * Follows the same flow as ResponseErrorCallback but passes a different string resource to
 * ApiUtils. When the resulting message is not blank, an alert titled with actionType shows the
 * response's own message.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class ResponseErrorCallbackAlt extends ApiCallback<ESSStandardResponse> {
    ResponseErrorCallbackAlt(ESSAddActionActivity essAddActionActivity) {
        this.activity = essAddActionActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ESSStandardResponse essStandardResponse) {
        // The returned string only acts as a gate; the dialog body comes from getMessage(), and
        // the dialog title comes from actionType.
        if(!CommonUtils.isBlank(ApiUtils.getStandardResponseMessage(activity,
            activity.getString(R.string.R_1000000000234), essStandardResponse))) {
            activity.showAlertDialog(activity.actionType, essStandardResponse.getMessage());
        }
    }

    final ESSAddActionActivity activity;
}
