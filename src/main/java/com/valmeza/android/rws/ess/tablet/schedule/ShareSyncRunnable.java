/*
 * Task that, when run, makes the share fragment show its schedule share dialog.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

class ShareSyncRunnable implements Runnable {
    final ESSScheduleShareFragment fragment;

    ShareSyncRunnable(ESSScheduleShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showScheduleShareDialog();
    }
}
