package com.valmeza.android.rws.ess.schedule;

import android.view.View;

/**
 * Prints the page held in the schedule's WebView when its view is clicked.
 */
class PrintClickListener implements View.OnClickListener
{

    final ESSPrintSchedule schedule;

    PrintClickListener(final ESSPrintSchedule essprintschedule) {
        schedule = essprintschedule;
    }

    @Override
    public void onClick(final View view) {
        schedule.printSchedule(schedule.webView);
    }
}
