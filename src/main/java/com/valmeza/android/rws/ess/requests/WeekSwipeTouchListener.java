/*
 * Turns horizontal swipes on the request list into month navigation: a left swipe calls
 * goToNextMonth and a right swipe calls goToPreviousMonth. onTouch reads the enable flag and the
 * comma-separated preference list from resources on each touch, then hands the event to
 * SwipeDetector. The swipe methods rely on those fields, which only onTouch sets, so a touch must
 * come first.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.valmeza.android.commons.SwipeDetector;
import com.reflexisinc.reflexisess42.R;

class WeekSwipeTouchListener extends SwipeDetector {

    private boolean swipeEnabled;
    private String[] swipePreferences;

    final RequestListFragment fragment;

    WeekSwipeTouchListener(RequestListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSwipeLeft() {
        boolean swipeLeft = false;
        // Each preference is tested by its first character. 'T' is skipped. The first 'W' triggers
        // navigation and stops the loop if swiping is enabled. With swiping disabled the loop runs
        // through all entries without effect.
        for (String pref : swipePreferences) {
            char pref1 = pref.charAt(0);
            switch (pref1) {
                case 'T':
                    break;
                case 'W':
                    if (swipeEnabled) {
                        swipeLeft = true;
                        fragment.goToNextMonth();
                    }
                    break;
            }

            if (swipeLeft)
                break;
        }
    }

    @Override
    public void onSwipeRight() {
        boolean swipeLeft = false;
        for (String pref : swipePreferences) {
            char pref1 = pref.charAt(0);
            switch (pref1) {
                case 'T':
                    break;
                case 'W':
                    if (swipeEnabled) {
                        swipeLeft = true;
                        fragment.goToPreviousMonth();
                    }
                    break;
            }

            if (swipeLeft)
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Reloading on every touch keeps the flag and preferences in step with the current
        // resources before super.onTouch runs.
        swipeEnabled = fragment.getResources().getBoolean(R.bool.ESS_ENABLE_SWIPE_WEEK_NAV);
        swipePreferences = fragment.getResources().getString(R.string.ESS_SWIPE_PREFERENCE)
                .split(",");

        return super.onTouch(view, motionEvent);
    }
}
