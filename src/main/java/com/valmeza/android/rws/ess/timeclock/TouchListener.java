/*
 * Touch handler that hides the soft keyboard on any touch and returns false, so the view still
 * handles the event normally.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
    final TimeClockFragment fragment;

    TouchListener(TimeClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.hideKeyboard();
        return false;
    }
}
