/*
 * Turns horizontal swipes on the week schedule into week navigation on WeekScheduleFragment. On
 * each touch, it first reloads the enable flag and the comma-separated swipe preference list from
 * resources. It then hands the event to SwipeDetector. The swipe callbacks read those reloaded
 * fields. Vertical swipes do nothing.
 */
package com.valmeza.android.rws.ess.schedule;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.valmeza.android.commons.SwipeDetector;
import com.reflexisinc.reflexisess42.R;

class SwipeWeekNavTouchListener extends SwipeDetector {
    private boolean weekNavEnabled;
    private String[] swipePreferences;
    final WeekScheduleFragment fragment;

    SwipeWeekNavTouchListener(final WeekScheduleFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSwipeRight() {
        boolean swiped = false;
        // Preferences are checked in list order by their first character, and only a 'W' entry
        // acts, and only while week navigation is enabled. For example, "T,W" skips T, then moves
        // back one week and stops. onSwipeLeft does the same toward the next week.
        for(String swipePreference: swipePreferences) {
            switch (swipePreference.charAt(0)) {
                case 'T':
                default:
                    break;

                case 'W':
                    if (weekNavEnabled) {
                        fragment.goToPreviousWeek();
                        swiped = true;
                    }
                    break;
            }

            if (swiped) {
                break;
            }
        }
    }

    @Override
    public void onSwipeLeft() {
        boolean swiped = false;
        for(String swipePreference: swipePreferences) {
            switch (swipePreference.charAt(0)) {
                case 'T':
                default:
                    break;

                case 'W':
                    if (weekNavEnabled) {
                        fragment.goToNextWeek();
                        swiped = true;
                    }
                    break;
            }

            if (swiped) {
                break;
            }
        }
    }

    @Override
    public void onSwipeUp() {
        // Nothing to do
    }

    @Override
    public void onSwipeDown() {
        // Nothing to do
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both fields are set here, before SwipeDetector processes the event, so they reflect
        // current resource values rather than values fixed in the constructor.
        weekNavEnabled = fragment.getResources().getBoolean(R.bool.ESS_ENABLE_SWIPE_WEEK_NAV);
        swipePreferences = fragment.getResources().getString(R.string.ESS_SWIPE_PREFERENCE).split(",");
        return super.onTouch(v, event);
    }
}
