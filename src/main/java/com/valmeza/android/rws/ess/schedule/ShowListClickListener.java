package com.valmeza.android.rws.ess.schedule;

import android.view.View;

/**
 * Switches the print schedule to the summary view: it clears detailed, shows the summary indicator
 * instead of the detailed one, and reloads.
 */
class ShowListClickListener implements View.OnClickListener
{

    final ESSPrintSchedule schedule;

    ShowListClickListener(final ESSPrintSchedule essprintschedule) {
        schedule = essprintschedule;
    }

    @Override
    public void onClick(final View view) {
        schedule.detailed = false;
        schedule.summaryIndicator.setVisibility(View.VISIBLE);
        schedule.detailedIndicator.setVisibility(View.GONE);
        // loadSchedule runs after detailed is cleared, so the reload uses the summary mode.
        schedule.loadSchedule();
    }
}
