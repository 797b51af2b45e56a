/*
 * Switches the week picker of ESSSelectWeekActivity to its first page, marked by the current-year
 * layout, and refills the week list. When weekCalendar holds data, the list shows the weeks taken
 * from it at position 0 through a WeekCalendarAdapter; otherwise it shows generated start or end
 * week strings for offset 0 through a WeekStringAdapter. ShowRightWeekClickListener does the same
 * for position 1.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.reflexisinc.reflexisess42.R;

class ShowLeftWeekClickListener implements View.OnClickListener {
    final ESSSelectWeekActivity activity;

    ShowLeftWeekClickListener(ESSSelectWeekActivity selectWeekActivity) {
        activity = selectWeekActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the current-year marker is left visible; the next-year and next-to-next-year
            // layouts are hidden.
            activity.currYearLayout.setVisibility(View.VISIBLE);
            activity.nextYearLayout.setVisibility(View.GONE);
            activity.nextToNextYearLayout.setVisibility(View.GONE);
            // Old rows are cleared before the list is refilled.
            CommonUtils.removeAllChildViews(activity.weekListView);
            if (activity.weekCalendar != null && activity.weekCalendar.size() > 0) {
                activity.calendarWeeks = activity.getWeeksAt(activity.weekCalendar, 0);
                // Each adapter is created on first use and only reloaded afterwards, so the list
                // keeps a single adapter of each kind.
                if (activity.weekCalendarAdapter != null) {
                    activity.weekCalendarAdapter.reload(activity.calendarWeeks, activity.isStartWeek);
                    activity.weekCalendarAdapter.notifyDataSetChanged();
                } else {
                    activity.weekCalendarAdapter = activity.new WeekCalendarAdapter(
                            activity, R.layout.ess_avail_selwk_item, activity.calendarWeeks, activity.isStartWeek);
                    activity.weekListView.setAdapter(activity.weekCalendarAdapter);
                }
            } else {
                // isStartWeek chooses whether start weeks or end weeks are built.
                if (activity.isStartWeek) {
                    activity.weekStrings = activity.buildStartWeeks(0);
                } else {
                    activity.weekStrings = activity.buildEndWeeks(0);
                }
                if (activity.weekStringAdapter != null) {
                    activity.weekStringAdapter.reload(activity.weekStrings);
                    activity.weekStringAdapter.notifyDataSetChanged();
                } else {
                    activity.weekStringAdapter = activity.new WeekStringAdapter(
                            activity, R.layout.ess_avail_selwk_item, activity.weekStrings);
                    activity.weekListView.setAdapter(activity.weekStringAdapter);
                }
            }
        } catch (Exception e) {
            AppLog.error(ESSSelectWeekActivity.TAG, e);
        }
    }
}
