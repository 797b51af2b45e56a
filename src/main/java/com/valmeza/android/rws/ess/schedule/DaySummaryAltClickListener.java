/*
 * Turns a tap on a day summary into one call on the owning WeekScheduleFragment. The action
 * depends on the expanded flag fixed at construction and on the day's own data.
 */
package com.valmeza.android.rws.ess.schedule;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;

class DaySummaryAltClickListener implements View.OnClickListener {
    final WeekScheduleFragment owner;
    final boolean expanded;
    final ESSAdvancedDaySummary daySummary;

    DaySummaryAltClickListener(WeekScheduleFragment owner, boolean expanded, ESSAdvancedDaySummary daySummary) {
        this.owner = owner;
        this.expanded = expanded;
        this.daySummary = daySummary;
    }

    @Override
    public void onClick(View v) {
        // Expanded days branch on day-off status. Collapsed days open the request view only when
        // there is at least one extra work request; a null or empty list falls through to the
        // alert snackbar.
        if (expanded) {
            if (daySummary.isDayOff()) {
                owner.showNoticeSnackbar();
            } else {
                owner.openExtraWorkRequest(daySummary, false);
            }
        } else {
            if (daySummary.getExtraWorkRequests() != null && daySummary.getExtraWorkRequests().size() > 0) {
                owner.openExtraWorkRequest(daySummary, true);
            } else {
                owner.showAlertSnackbar();
            }
        }
    }
}
