/*
 * Turns horizontal swipes into month navigation on the fragment: a left swipe calls goToNextMonth
 * and a right swipe calls goToPreviousMonth. Both handlers depend on two values re-read from
 * resources on each touch, a boolean enabling swipe navigation and a comma-separated preference
 * list.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.valmeza.android.commons.SwipeDetector;
import com.reflexisinc.reflexisess42.R;

class WeekSwipeGestureListener extends SwipeDetector {
    final AbsenceCalendarFragment fragment;
    private String[] swipePreferences;
    private boolean swipeWeekEnabled;

    WeekSwipeGestureListener(AbsenceCalendarFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSwipeLeft() {
        boolean swipeComplete = false;
        String[] pref = this.swipePreferences;
        int preferencesLength = pref.length;

        for(int i = 0; i < preferencesLength; ++i) {
            String preference = pref[i];

            // Only an entry whose first character has code 87 can navigate. That case falls
            // through to the shared check, so the loop returns right after the first navigation,
            // and with the flag off it scans every entry without acting. An empty entry throws on
            // charAt(0).
            switch(preference.charAt(0)) {
            case 87:
                if (this.swipeWeekEnabled) {
                    this.fragment.goToNextMonth();
                    swipeComplete = true;
                }
            case 84:
            default:
                if (swipeComplete) {
                    return;
                }
            }
        }

    }

    @Override
    public void onSwipeRight() {
        boolean swipeComplete = false;
        String[] pref = this.swipePreferences;
        int preferencesLength = pref.length;

        for(int i = 0; i < preferencesLength; ++i) {
            String preference = pref[i];

            // Same rule as the left swipe, but it steps back a month.
            switch(preference.charAt(0)) {
            case 87:
                if (this.swipeWeekEnabled) {
                    this.fragment.goToPreviousMonth();
                    swipeComplete = true;
                }
            case 84:
            default:
                if (swipeComplete) {
                    return;
                }
            }
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both values are refreshed before delegating to SwipeDetector. The swipe handlers read
        // swipePreferences without a null check, so they rely on onTouch having run first.
        this.swipeWeekEnabled = this.fragment.getResources().getBoolean(R.bool.ESS_ENABLE_SWIPE_WEEK_NAV);
        this.swipePreferences = this.fragment.getResources().getString(R.string.ESS_SWIPE_PREFERENCE).split(",");
        return super.onTouch(v, event);
    }
}
