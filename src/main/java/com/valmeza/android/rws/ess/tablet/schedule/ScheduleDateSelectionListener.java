/*
 * Applies a date picked in DatePickerPopup to ESSScheduleFragment. The week containing that date
 * becomes the fragment's start and end dates, and the days between them become dateKeys. The
 * header is then relabelled and loadWeekSchedule is called with an empty string. Failures are only
 * logged.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.reflexisinc.reflexisess42.R;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;

import java.text.SimpleDateFormat;
import java.util.Locale;

class ScheduleDateSelectionListener implements DatePickerPopup.DateSelectionListener {
	final ESSScheduleFragment fragment;

	ScheduleDateSelectionListener(ESSScheduleFragment fragment) { this.fragment = fragment; }

	@Override
	public void onDateSelected(String dateString) {
		try {
			// For one step weekStartDate holds the raw picked day before it is snapped to the week
			// start. If parsing fails, the previous week's fields stay untouched.
			fragment.weekStartDate =
					new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(dateString);
			fragment.weekStartDate = DateTimeUtils.startOfWeek(fragment.weekStartDate);
			fragment.weekEndDate = DateTimeUtils.endOfWeek(fragment.weekStartDate);
			fragment.dateKeys = DateTimeUtils.listDaysBetween(fragment.weekStartDate, fragment.weekEndDate);
			fragment.mWeekHeader.setText(String.format("%s %s", fragment.getString(R.string.R_1000000000076),
					new SimpleDateFormat(AppGlobals.monthDayCommaYearPattern, Locale.getDefault())
							.format(fragment.weekStartDate)));
			fragment.loadWeekSchedule("");
		} catch (Exception e) {
			AppLog.error(ESSScheduleFragment.TAG, e);
		}
	}
}
