/*
 * Turns touch gestures on ESSDatePickerFragment2's grid into picker actions by reading and writing
 * that fragment's fields directly. A mostly horizontal fling calls shiftYearGrid, with -1 for a
 * rightward swipe and 1 for a leftward one. A tap applies the cell in touchedIndex to the
 * fragment's calendar and closes the picker in month-only mode; otherwise it switches back to the
 * day grid. Either way the tap then clears the selectedIndex highlight and refreshes the calendar.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class SwipeGestureListener implements GestureDetector.OnGestureListener {
    final ESSDatePickerFragment2 fragment;

    SwipeGestureListener(ESSDatePickerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        try {
            float diffY = event2.getY() - event1.getY();
            float diffX = event2.getX() - event1.getX();
            // Handled only when horizontal movement dominates and both distance and speed pass 100
            // (pixels and pixels per second), e.g. a 150 px leftward swipe at 400 px/s calls
            // shiftYearGrid(1).
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                    if (diffX > 0) {
                        fragment.shiftYearGrid(-1);
                    } else {
                        fragment.shiftYearGrid(1);
                    }
                    return true;
                }
            }
        } catch (Exception exception) {
            // Any failure is logged and the fling is reported as unhandled.
            AppLog.error(ESSDatePickerFragment2.TAG,exception);
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true keeps the detector tracking the gesture, so later fling and tap callbacks
        // fire.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (fragment.touchedIndex != -1) {
            if (fragment.yearMode) {
                // In year mode the cell text is a year and the calendar moves by the difference,
                // e.g. going from 2021 to a tapped 2024 adds 3 years.
                fragment.calendar.add(Calendar.YEAR, Integer.parseInt(fragment.monthViews[fragment.touchedIndex].getText().toString()) - fragment.calendar.get(Calendar.YEAR));
            } else {
                // Otherwise touchedIndex is a month index: in May (4), touching index 1 adds -3
                // months and lands in February, with the day clamped if needed.
                fragment.calendar.add(Calendar.MONTH, fragment.touchedIndex - fragment.calendar.get(Calendar.MONTH));
                if (fragment.monthPickerOnly) {
                    // A month-only picker finishes here: the chosen month is stored, shown as e.g.
                    // "March 2024", passed to the listener, and the dialog dismissed.
                    fragment.selectedDate = fragment.calendar.getTime();
                    fragment.inputView.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(fragment.calendar.getTime()));
                    fragment.listener.onDateSelected(fragment.inputView.getText().toString());
                    fragment.dismissAllowingStateLoss();
                }
            }
        }
        if (!fragment.monthPickerOnly) {
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.gridLayout.setVisibility(View.GONE);
            fragment.dayHeader.setVisibility(View.VISIBLE);
        }
        if (fragment.selectedIndex != -1) {
            // Resets the previously highlighted cell to black on white and marks none as selected.
            fragment.monthViews[fragment.selectedIndex].setTextColor(ContextCompat.getColor(fragment.context, R.color.black));
            fragment.monthViews[fragment.selectedIndex].setBackgroundColor(ContextCompat.getColor(fragment.context, R.color.white));
            fragment.selectedIndex = -1;
        }
        if (fragment.monthPickerOnly) {
            fragment.showMonthGrid();
        }
        fragment.refreshCalendar();
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public void onLongPress(MotionEvent e) {

    }
}
