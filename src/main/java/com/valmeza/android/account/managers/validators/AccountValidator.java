package com.valmeza.android.account.managers.validators;

import android.content.Context;

import com.valmeza.android.account.managers.urls.UrlUtils;

/**
 * Checks at app start that the sign-in data kept on the device belongs to the server the app is set
 * to, and drops it otherwise.
 */
public class AccountValidator {
    private final Context context;

    public AccountValidator(Context context) {
        this.context = context;
    }

    public void validateUserData() {
        UrlUtils urlUtils = new UrlUtils(context);
        if (!urlUtils.isForCurrentServer()) {
            urlUtils.clearAll(false);
        }
    }
}
