/*
 * Turns horizontal swipes into month navigation on AvailMonthFragment: left shows the next month,
 * right shows the previous one, and vertical swipes do nothing. Every touch rereads the enable
 * flag and the comma-separated swipe preference from resources before SwipeDetector sees the
 * event. Only entries starting with 'W' act, only while the flag is on, and at most one month step
 * happens per swipe.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.valmeza.android.commons.SwipeDetector;
import com.reflexisinc.reflexisess42.R;

class SwipeWeekNavGestureListener extends SwipeDetector {
    final AvailMonthFragment fragment;
    private boolean weekNavEnabled;
    private String[] swipeDirections;

    SwipeWeekNavGestureListener(AvailMonthFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSwipeLeft() {
        boolean swiped = false;
        // swipeDirections is set only in onTouch, so a touch must arrive first; each entry must be
        // non-empty, because charAt(0) is read.
        for (String dir : swipeDirections) {
            switch (dir.charAt(0)) {
                case 'W':
                    if (weekNavEnabled) {
                        fragment.showNextMonth();
                        swiped = true;
                    }
                    break;
                // 'T' and any other letter are ignored.
                case 'T':
                default:
                    break;
            }
            if (swiped)
                break;
        }
    }

    @Override
    public void onSwipeRight() {
        boolean swiped = false;
        for (String dir : swipeDirections) {
            switch (dir.charAt(0)) {
                case 'W':
                    if (weekNavEnabled) {
                        fragment.showPreviousMonth();
                        swiped = true;
                    }
                    break;
                case 'T':
                default:
                    break;
            }
            if (swiped)
                break;
        }
    }

    @Override
    public void onSwipeDown() {

    }

    @Override
    public void onSwipeUp() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        weekNavEnabled = fragment.getResources().getBoolean(R.bool.ESS_ENABLE_SWIPE_WEEK_NAV);
        swipeDirections = fragment.getResources().getString(R.string.ESS_SWIPE_PREFERENCE).split(",");
        return super.onTouch(v, event);
    }
}
