/*
 * Turns touch gestures on a DatePickerPopup's month/year grid into picker actions.
 * DatePickerPopup.onTouch stores the touched cell in touchedIndex and passes the event to its
 * GestureDetector, which calls back here. A horizontal fling pages the year grid by twelve years.
 * A single tap applies the touched month or year to the popup's shared calendar, then switches the
 * visible grid and redraws. In compact mode, a month tap ends the selection.
 */
package com.valmeza.android.rws.ess.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class CalendarGestureListener implements GestureDetector.OnGestureListener {
    final DatePickerPopup picker;

    CalendarGestureListener(DatePickerPopup dp) {
        picker = dp;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // Only a mostly horizontal fling counts, and it must travel more than 100 pixels at
            // more than 100 pixels per second; a rightward swipe pages back to earlier years and a
            // leftward one pages forward.
            if (Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY()) &&
                    Math.abs(e2.getX() - e1.getX()) > 100 &&
                    Math.abs(velocityX) > 100) {
                if (e2.getX() - e1.getX() > 0) {
                    picker.shiftYearRange(-1);
                } else {
                    picker.shiftYearRange(1);
                }
                // Reports the fling as consumed; anything that fails the test, or throws while
                // being read, falls through to false.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent event, MotionEvent event1, float v1, float v2) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {
        if (picker.touchedIndex != -1) {
            if (picker.yearMode) {
                // Adds the gap between the tapped year and the current one, so month and day are
                // kept where possible; add pins the day, e.g. 29 Feb 2024 with 2025 tapped becomes
                // 28 Feb 2025.
                picker.calendar.add(Calendar.YEAR, Integer.parseInt(picker.cells[picker.touchedIndex].getText().toString()) - picker.calendar.get(Calendar.YEAR));
            } else {
                int day = picker.calendar.get(Calendar.DAY_OF_MONTH);
                // Dropping to day 1 before changing the month stops an overlong day from rolling
                // into the next month; e.g. 31 Jan 2023 with cell 1 tapped becomes min(31, 28) =
                // 28 Feb 2023.
                picker.calendar.set(Calendar.DAY_OF_MONTH, 1);
                picker.calendar.set(Calendar.MONTH, picker.touchedIndex);
                picker.calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, picker.calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                if (picker.compactMode) {
                    // Compact mode picks only month and year, so the tap completes the choice: the
                    // text is written as "MMMM yyyy", the callback receives that same text, and
                    // the sheet closes.
                    picker.selectedDate = picker.calendar.getTime();
                    picker.targetView.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(picker.calendar.getTime()));
                    picker.callback.onDateSelected(picker.targetView.getText().toString());
                    picker.bottomSheetDialog.dismiss();
                }
            }
        }
        if (!picker.compactMode) {
            picker.recyclerView.setVisibility(View.VISIBLE);
            picker.gridLayout.setVisibility(View.GONE);
            picker.dayHeaderLayout.setVisibility(View.VISIBLE);
        }
        if (picker.selectedIndex != -1) {
            picker.cells[picker.selectedIndex].setTextColor(ContextCompat.getColor(picker.context, R.color.black));
            picker.cells[picker.selectedIndex].setBackgroundColor(ContextCompat.getColor(picker.context, R.color.white));
            picker.selectedIndex = -1;
        }
        // After a year tap in compact mode, re-showing the month grid lets the user pick a month
        // in the newly chosen year.
        if (picker.compactMode) {
            picker.showMonthGrid();
        }
        picker.refreshDisplay();
        return false;
    }
}
