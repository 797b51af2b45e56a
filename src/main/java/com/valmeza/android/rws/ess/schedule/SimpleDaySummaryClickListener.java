package com.valmeza.android.rws.ess.schedule;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;

/**
 * Handles a click on a day in the week schedule. If extra work may be requested, it opens a new
 * request for that day, or shows a notice when the day is off. Otherwise it shows the existing
 * extra-work requests, or an alert snackbar when there are none.
 */
class SimpleDaySummaryClickListener implements View.OnClickListener
{
    final ESSAdvancedDaySummary day;
    final WeekScheduleFragment fragment;
    final boolean showExtraWork;

    SimpleDaySummaryClickListener(final WeekScheduleFragment weekScheduleFragment, final boolean flag, final ESSAdvancedDaySummary summary)
    {
        fragment = weekScheduleFragment;
        showExtraWork = flag;
        day = summary;
    }

    @Override
    public void onClick(final View view) {
        if (this.showExtraWork) {
            // A day off blocks a new request, and showNoticeSnackbar is called instead.
            if (this.day.isDayOff()) {
                fragment.showNoticeSnackbar();
                return;
            }
            fragment.openExtraWorkRequest(this.day, false);
            return;
        }
        // A null list and an empty list both lead to showAlertSnackbar.
        if ((this.day.getExtraWorkRequests() != null) && (this.day.getExtraWorkRequests().size() > 0)) {
            fragment.openExtraWorkRequest(this.day, true);
            return;
        }
        fragment.showAlertSnackbar();
    }
}
