/*
 * ApiCallback that does nothing when the call starts and, on success, logs the response's message
 * at info level under the login activity's TAG. It changes no state.
 */
package com.valmeza.android.rws.ess.activity;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

/**
 * Callback that logs the message of a standard response.
 */
class LoginMessageCallback extends ApiCallback<ESSStandardResponse> {
    final ESSLoginActivity activity;

    LoginMessageCallback(ESSLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ESSStandardResponse response) {
        AppLog.info(activity.TAG, response.getMessage());
    }
}
