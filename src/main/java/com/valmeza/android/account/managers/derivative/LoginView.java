package com.valmeza.android.account.managers.derivative;

import android.app.Activity;

/**
 * The screen that starts a sign-in (LoginPresenter). It supplies the task that the app runs once
 * the session is established.
 */
public interface LoginView {
    LoginTaskInterface getLoginTask();

    Activity getActivityView();

    /** Called when the user declines the library's sign-in, for the app to show its own. */
    void showNativeLogin();

    void showProgress();

    void hideProgress();
}
