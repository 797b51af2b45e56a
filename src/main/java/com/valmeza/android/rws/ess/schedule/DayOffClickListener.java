/*
 * Routes a tap on a day to WeekScheduleFragment, depending on whether the week is editable. In an
 * editable week, a day off shows the notice snackbar and any other day opens an extra work request
 * with flag false. Otherwise, existing requests open with flag true.
 */
package com.valmeza.android.rws.ess.schedule;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;

class DayOffClickListener implements View.OnClickListener {
    final WeekScheduleFragment fragment;
    final boolean inEditableWeek;
    final ESSAdvancedDaySummary daySummary;

    DayOffClickListener(WeekScheduleFragment fragment, boolean inEditableWeek, ESSAdvancedDaySummary daySummary) {
        this.fragment = fragment;
        this.inEditableWeek = inEditableWeek;
        this.daySummary = daySummary;
    }

    @Override
    public void onClick(View v) {
        if (inEditableWeek) {
            if (daySummary.isDayOff()) {
                fragment.showNoticeSnackbar();
            } else {
                fragment.openExtraWorkRequest(daySummary, false);
            }
        } else {
            // The null check runs first, so a day with no request list shows the alert rather than
            // throwing.
            if (daySummary.getExtraWorkRequests() != null && (daySummary.getExtraWorkRequests().size() > 0)) {
                fragment.openExtraWorkRequest(daySummary, true);

            } else {
                fragment.showAlertSnackbar();
            }
        }
    }
}
