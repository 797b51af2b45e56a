/*
 * Runnable that, when run, calls checkCalendarPermission on the login activity it holds and does
 * nothing else.
 */
package com.valmeza.android.rws.ess.activity;

/**
 * Class to check calendar permission
 */
class RetryLoginRunnable implements Runnable {
    final ESSLoginActivity activity;

    RetryLoginRunnable(ESSLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkCalendarPermission();
    }
}
