package com.valmeza.android.account.managers.derivative;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Follows the app process coming to the foreground. The created flag tells the first start of the
 * process from a return out of the background.
 */
public class AccountSsoEventObserver implements LifecycleObserver {
    private static final String TAG = "AccountSsoEventObserver";

    protected final Context context;
    private Boolean onCreateCalled = false;

    public AccountSsoEventObserver(Context context) {
        this.context = context;
    }

    public void setOnCreateCalled(Boolean onCreateCalled) {
        this.onCreateCalled = onCreateCalled;
    }

    public LifecycleObserver initialization() {
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        LibLogger.INSTANCE.i(TAG, Boolean.TRUE.equals(onCreateCalled) ? "App started" : "App back in foreground");
    }
}
