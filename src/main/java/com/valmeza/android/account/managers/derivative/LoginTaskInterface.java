package com.valmeza.android.account.managers.derivative;

import com.valmeza.android.account.managers.models.login.ValidateResp;

/**
 * The app's work after a successful sign-in: it is given the sign-in response, then executed.
 */
public interface LoginTaskInterface {
    void executeOnExecutor(String... params);

    LoginTaskInterface setValidateResp(ValidateResp resp);
}
