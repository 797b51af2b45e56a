/*
 * Refreshes the clock, then posts the fragment's refreshTask on its handler again after 5000 ms,
 * repeating until the fragment is detached.
 */
package com.valmeza.android.rws.ess.timeclock;

class RefreshRunnable implements Runnable {
    final TimeClockFragment fragment;

    RefreshRunnable(TimeClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Once the fragment is detached, nothing new is posted, which ends the loop.
        if (!fragment.isDetached()) {
            fragment.refreshClock();
            // recursive call to refresh after 5 seconds
            fragment.handler.postDelayed(fragment.refreshTask, 5000);
        }
    }
}
