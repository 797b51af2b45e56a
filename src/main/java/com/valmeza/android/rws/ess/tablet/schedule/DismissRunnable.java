/*
 * Wraps a single dismiss() call on the given CalendarSyncFragment as a Runnable that can be posted
 * for later.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

class DismissRunnable implements Runnable {
    final CalendarSyncFragment host;

    DismissRunnable(CalendarSyncFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.dismiss();
    }
}
