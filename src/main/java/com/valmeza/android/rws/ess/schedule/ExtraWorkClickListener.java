package com.valmeza.android.rws.ess.schedule;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;

/**
 * Handles a click on a day in the calendar schedule. If extra work may be requested, it opens a
 * new extra-work request for that day. Otherwise it shows the day's existing extra-work requests,
 * or a snackbar when there are none.
 */
class ExtraWorkClickListener implements View.OnClickListener
{
    final ESSAdvancedDaySummary day;
    final ScheduleCalendarFragment fragment;
    final boolean showExtraWork;

    ExtraWorkClickListener(final ScheduleCalendarFragment schedulecalendarfragment, final boolean flag, final ESSAdvancedDaySummary summary)
    {
        fragment = schedulecalendarfragment;
        showExtraWork = flag;
        day = summary;
    }

    @Override
    public void onClick(View view) {
        // The final argument is false here and true on the view-existing path. A null list and an
        // empty list both fall through to the snackbar.
        if (showExtraWork) {
            fragment.openExtraWorkRequest(day, false);

        }
        else if ((day.getExtraWorkRequests() != null) && (day.getExtraWorkRequests().size() > 0)) {
            fragment.openExtraWorkRequest(day, true);
        }
        else fragment.showSnackbar();

    }
}
