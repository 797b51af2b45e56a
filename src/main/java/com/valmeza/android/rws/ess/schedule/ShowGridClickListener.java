package com.valmeza.android.rws.ess.schedule;

import android.view.View;

/**
 * Switches the print schedule to the detailed view: it sets detailed, shows the detailed indicator
 * instead of the summary one, and reloads.
 */
class ShowGridClickListener implements View.OnClickListener
{

    final ESSPrintSchedule schedule;

    ShowGridClickListener(final ESSPrintSchedule essprintschedule) {
        schedule = essprintschedule;

    }

    @Override
    public void onClick(final View view) {

        schedule.detailed = true;
        schedule.summaryIndicator.setVisibility(View.GONE);
        schedule.detailedIndicator.setVisibility(View.VISIBLE);
        // loadSchedule runs after detailed is set, so the reload uses the new mode.
        schedule.loadSchedule();
    }
}
