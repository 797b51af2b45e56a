/*
 * Task that, when run, has the share fragment check its calendar permission again.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

class ShareRefreshRunnable implements Runnable {
    final ESSScheduleShareFragment fragment;

    ShareRefreshRunnable(ESSScheduleShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.checkCalendarPermission();
    }
}
