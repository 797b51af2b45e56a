package com.valmeza.android.rws.ess.activity;

/**
 * Class to delete workschedule events from calendar
 */
class PostLoginRunnable implements Runnable {
    /**
     * Holds the activity strongly until this runnable is dropped.
     */
    final ESSLoginActivity activity;

    PostLoginRunnable(ESSLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.deleteWorkScheduleEvents();
    }
}
