/*
 * Switches the week selection screen to its third year section. The next-to-next-year layout is
 * shown, the current and next year layouts are hidden, the list is cleared, and the list is
 * refilled for index 2. Weeks come from weekCalendar when it has entries, or else from
 * buildStartWeeks or buildEndWeeks, chosen by isStartWeek. Each path reuses its adapter when one
 * exists, reloading and notifying it; otherwise it creates the adapter and attaches it to the
 * list.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.reflexisinc.reflexisess42.R;

class SelectWeekRefreshClick implements View.OnClickListener {

    final ESSSelectWeekActivity activity;

    SelectWeekRefreshClick(ESSSelectWeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception is logged and swallowed, and the layout changes and list clearing made
        // before it stay in effect.
        try {
            activity.nextToNextYearLayout.setVisibility(View.VISIBLE);
            activity.currYearLayout.setVisibility(View.GONE);
            activity.nextYearLayout.setVisibility(View.GONE);
            CommonUtils.removeAllChildViews(activity.weekListView);
            // A null or empty weekCalendar falls back to generated week strings.
            if (activity.weekCalendar != null && activity.weekCalendar.size() > 0) {
                activity.calendarWeeks = activity.getWeeksAt(activity.weekCalendar, 2);
                if (activity.weekCalendarAdapter != null) {
                    activity.weekCalendarAdapter.reload(activity.calendarWeeks, activity.isStartWeek);
                    activity.weekCalendarAdapter.notifyDataSetChanged();
                } else {
                    // Adapters are inner classes of the activity, so they are created through
                    // activity.new.
                    activity.weekCalendarAdapter = activity.new WeekCalendarAdapter(
                            activity, R.layout.ess_avail_selwk_item, activity.calendarWeeks, activity.isStartWeek);
                    activity.weekListView.setAdapter(activity.weekCalendarAdapter);
                }
            } else {
                if (activity.isStartWeek) {
                    activity.weekStrings = activity.buildStartWeeks(2);
                } else {
                    activity.weekStrings = activity.buildEndWeeks(2);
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
