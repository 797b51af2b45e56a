/*
 * Turns a standard API response into an alert on EditPunchFragment. ApiUtils builds the message
 * from the response using the R_1000000000160 string, and the alert appears only when that message
 * is non-empty. A null response shows nothing.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.text.TextUtils;

import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class ResponseErrorCallback extends ApiCallback<ESSStandardResponse> {
    final EditPunchFragment owner;

    ResponseErrorCallback(EditPunchFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ESSStandardResponse result) {
        if (result != null) {
            // Show the standardized error response
            String message = ApiUtils.getStandardResponseMessage(owner.getActivity(),
                owner.getResources().getString(R.string.R_1000000000160), result);
            if (!TextUtils.isEmpty(message)) {
                // The same string resource serves as the alert title.
                owner.showAlert(owner.getResources().getString(R.string.R_1000000000160), message);
            }
        }
    }
}
