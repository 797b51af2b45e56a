/*
 * Turns gestures on the timecard picker grid into navigation. A mostly horizontal fling longer and
 * faster than 100 moves the year grid back (rightward) or forward (leftward) one page through
 * host.shiftYearPage. A single tap applies the selected year or month to host.calendar and
 * switches back to the day view. onDown returns true so the detector keeps tracking the rest of
 * the gesture.
 */
package com.valmeza.android.rws.ess.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.reflexisinc.reflexisess42.R;

import java.util.Calendar;

class TimecardCalendarGestureListener implements GestureDetector.OnGestureListener {
	final TimecardDatePickerPopup host;

	TimecardCalendarGestureListener(TimecardDatePickerPopup timecardDatePickerPopup) {
		this.host = timecardDatePickerPopup;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean result = false;
		try {
			float diffY = e2.getY() - e1.getY();
			float diffX = e2.getX() - e1.getX();
			// Flings that move more vertically than horizontally are ignored and return false.
			if (Math.abs(diffX) > Math.abs(diffY)) {
				if (Math.abs(diffX) > 100.0F && Math.abs(velocityX) > 100.0F) {
					if (diffX > 0) {
						host.shiftYearPage(-1);
					} else {
						host.shiftYearPage(1);
					}
					result = true;
				}
			}
		} catch (Exception exception) {
			AppLog.error(TimecardDatePickerPopup.TAG, exception);
		}

		return result;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		// a tapped grid cell picks the year or month and returns to the day view
		if (host.showingYears) host.calendar.add(Calendar.YEAR, Integer.parseInt(host.dayCells[host.selectedDayIndex].getText().toString()) - host.calendar.get(Calendar.YEAR));
		else {
			// The day is saved and set to 1 before the month changes so the change cannot
			// overflow; day 31 set into a 30-day month would otherwise roll into the next month.
			// It is then restored, capped at the new month's length.
			int day = host.calendar.get(Calendar.DAY_OF_MONTH);
			host.calendar.set(Calendar.DAY_OF_MONTH, 1);
			host.calendar.set(Calendar.MONTH, host.selectedDayIndex);
			host.calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, host.calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
		}

		host.recyclerView.setVisibility(View.VISIBLE);
		host.gridContainer.setVisibility(View.GONE);
		host.dayHeader.setVisibility(View.VISIBLE);

		// The highlight is cleared and the header refreshed only when a cell was highlighted.
		if (host.selectedCell != -1) {
			host.dayCells[host.selectedCell].setTextColor(ContextCompat.getColor(host.context, R.color.ess_black_color));
			host.dayCells[host.selectedCell].setBackgroundColor(ContextCompat.getColor(host.context, R.color.white));
			host.selectedCell = -1;
			host.refreshHeader();
		}
		// Returning false leaves the tap unconsumed.
		return false;
	}
}
