/*
 * Turns gestures on a DateFieldPicker's month/year grid into picker actions. It works like the
 * popup's gesture listener, but reads the DateFieldPicker's touchedCell, showingYears, gridCells
 * and headerOnly fields. A horizontal fling asks the picker to shift its year page. A single tap
 * writes the touched year or month into the picker's calendar, then returns to the day list or, in
 * header-only mode, back to the month grid, and refreshes.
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

class DatePickerGestureListener implements GestureDetector.OnGestureListener {
    final DateFieldPicker picker;

    DatePickerGestureListener(DateFieldPicker dp) {
        picker = dp;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the down event, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A fling counts only when it is mostly horizontal, covers more than 100 pixels and
            // moves faster than 100 pixels per second; a rightward swipe passes -1 and a leftward
            // one +1.
            if (Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY()) &&
                    Math.abs(e2.getX() - e1.getX()) > 100 &&
                    Math.abs(velocityX) > 100) {
                if (e2.getX() - e1.getX() > 0) {
                    picker.shiftYearPage(-1);
                } else {
                    picker.shiftYearPage(1);
                }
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
        if (picker.touchedCell != -1) {
            int day = picker.calendar.get(Calendar.DAY_OF_MONTH);
            // Day 1 is set first in both branches, so a new year or month cannot overflow the old
            // day before it is clamped back.
            picker.calendar.set(Calendar.DAY_OF_MONTH, 1);
            if (picker.showingYears) {
                // The cell text is the year itself; e.g. 29 Feb 2024 with 2023 tapped goes to 1
                // Feb 2023, then the day becomes min(29, 28) = 28.
                picker.calendar.set(Calendar.YEAR, Integer.parseInt(picker.gridCells[picker.touchedCell].getText().toString()));
                picker.calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, picker.calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else {
                picker.calendar.set(Calendar.MONTH, picker.touchedCell);
                picker.calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, picker.calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                // In header-only mode, choosing a month is the final step: the date is stored,
                // shown as "MMMM yyyy", passed to the listener, and the dialog closes.
                if (picker.headerOnly) {
                    picker.selectedDate = picker.calendar.getTime();
                    picker.anchorView.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(picker.calendar.getTime()));
                    picker.listener.onDateSelected(picker.anchorView.getText().toString());
                    picker.dialog.dismiss();
                }
            }
        }
        if (!picker.headerOnly) {
            picker.recyclerView.setVisibility(View.VISIBLE);
            picker.gridLayout.setVisibility(View.GONE);
            picker.dayHeader.setVisibility(View.VISIBLE);
        }
        // Clears the highlighted grid cell back to black on white and marks that no cell is
        // selected.
        if (picker.selectedCell != -1) {
            picker.gridCells[picker.selectedCell].setTextColor(ContextCompat.getColor(picker.context, R.color.black));
            picker.gridCells[picker.selectedCell].setBackgroundColor(ContextCompat.getColor(picker.context, R.color.white));
            picker.selectedCell = -1;
        }
        // Header-only mode never shows the day list, so the month grid is rebuilt to show the
        // updated selection instead.
        if (picker.headerOnly) picker.showMonthGrid();
        picker.refresh();
        return false;
    }
}
