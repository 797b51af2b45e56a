package com.valmeza.android.rws.ess.schedule;

import com.valmeza.android.rws.ess.util.AppGlobals;

// Checks the flag once a second until it is set, then loads the schedule
class PollingRunnable implements Runnable {

    final WeekScheduleFragment controller;

    PollingRunnable(WeekScheduleFragment controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (AppGlobals.isOffline) {
            controller.loadScheduleData();
            controller.app.dismissProgressDialog();
        } else {
            // Reposts itself every 1000 ms with no attempt limit while the flag stays unset.
            controller.handler.postDelayed(this, 1000);
        }
    }

}
