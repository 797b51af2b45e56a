package com.valmeza.android.rws.ess.activity;

/**
 * Clears the back-pressed flag of the login activity
 */
class ResetLoadingRunnable implements Runnable {
    /**
     * Holds the activity strongly until this runnable is dropped.
     */
    final ESSLoginActivity activity;

    ResetLoadingRunnable(ESSLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
