/*
 * Click handler for the first year tab of the week picker. It shows the current-year layout, hides
 * the other two, and rebuilds the week list for year index 0. If the fragment holds week calendar
 * data, it builds WeekCalendarAdapter items from that data. Otherwise it falls back to plain date
 * strings, using start dates or end dates according to useStartDates. The new items and adapter
 * are stored back on the fragment, which SecondTabClickListener and ThirdTabClickListener update
 * in the same way for indices 1 and 2.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.reflexisinc.reflexisess42.R;

/**
 * Tab click listener class used by {@link AvailabilityWeekSelectionFragment}
 */

class FirstTabClickListener implements View.OnClickListener{

    final AvailabilityWeekSelectionFragment fragment;

    /**
     * Constructor
     * @param fragment
     * Owning fragment
     */
    FirstTabClickListener(AvailabilityWeekSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            fragment.currentYearLayout.setVisibility(View.VISIBLE);
            fragment.nextYearLayout.setVisibility(View.GONE);
            fragment.nextToNextYearLayout.setVisibility(View.GONE);

            // A null or empty calendar list selects the fallback branch, so the tab still shows
            // weeks when no calendar data has been loaded.
            if (fragment.weekCalendarData != null && fragment.weekCalendarData.size() > 0) {
                fragment.weekItems =
                        fragment.getWeeksOfYear(fragment.weekCalendarData, 0);
                fragment.weekAdapter = fragment.new WeekCalendarAdapter(fragment.getActivity(),
                        R.layout.ess_avail_selwk_item, fragment.weekItems, fragment.useStartDates);

                fragment.weekList.setAdapter(fragment.weekAdapter);
            } else {
                if (fragment.useStartDates) {
                    fragment.yearWeeks =
                            fragment.getStartDatesOfYear(0);
                } else {
                    fragment.yearWeeks =
                            fragment.getEndDatesOfYear(0);
                }

                fragment.yearAdapter = fragment.new StringWeekAdapter(fragment.getActivity(),
                        R.layout.ess_avail_selwk_item, fragment.yearWeeks);

                fragment.weekList.setAdapter(fragment.yearAdapter);
            }
        } catch (Exception e) {
            AppLog.error(AvailabilityWeekSelectionFragment.logTag, e);
        }
    }
}
