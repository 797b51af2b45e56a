/*
 * A lifecycle observer that sets the parent's on-create flag to true when initialized and back to
 * false on every foreground event. In both cases the parent's handling runs first.
 */
package com.valmeza.android.rws.ess.das;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.valmeza.android.account.managers.derivative.AccountSsoEventObserver;

public class ESSAppObserver extends AccountSsoEventObserver {

    public ESSAppObserver(Context context) {
        super(context);
    }

    /**
     * Returns this so the result can be used as a LifecycleObserver; both callers here ignore it.
     */
    private LifecycleObserver setCreatedFlag(Boolean val){
        this.setOnCreateCalled(val);
        return this;
    }

    @Override
    public LifecycleObserver initialization() {
        super.initialization();
        setCreatedFlag(true);
        return this;
    }
    @Override
    public void onForeground() {
        super.onForeground();
        setCreatedFlag(false);
    }
}
