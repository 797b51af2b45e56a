/*
 * Handles a month chosen in the DatePickerPopup. It clears the fragment's week anchor and day
 * views, parses the month label back into the fragment's calendar, then redraws the calendar.
 */
package com.valmeza.android.rws.ess.schedule;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.DatePickerPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class MonthPickerCallback implements DatePickerPopup.DateSelectionListener {
		final MonthPickerClickListener owner;
		MonthPickerCallback(MonthPickerClickListener owner) {
			this.owner = owner;
		}
		@Override
		public void onDateSelected(String date) {
			this.owner.fragment.weekAnchorDate = null;
			this.owner.fragment.container.removeAllViews();
			Date selectedDate = null;
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
				// The date argument is ignored; the month comes from monthLabel in the default
				// locale, e.g. "March 2024" parses to 1 March 2024 at midnight.
				selectedDate = sdf.parse(owner.monthLabel.getText().toString());
				this.owner.fragment.calendar.setTime(selectedDate);

			} catch (ParseException e) {
				// On a parse failure the calendar keeps its earlier month, but the refresh below
				// still runs with the cleared views.
				AppLog.error(ScheduleCalendarFragment.TAG, e);

			}
			this.owner.fragment.refreshCalendar();

		}
	}
