/*
 * Turns a date picked in DatePickerPopup into the week around it for ESSFindWorkActivity. It
 * parses the string, snaps it to the start and end of that week, stores both bounds on the
 * activity as yyyyMMdd strings, relabels the week header and then reloads shifts. A parse failure
 * is logged and changes nothing.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.reflexisinc.reflexisess42.R;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class FindWorkDateSelectionListener implements DatePickerPopup.DateSelectionListener {
	final ESSFindWorkActivity activity;

	FindWorkDateSelectionListener(ESSFindWorkActivity activity) { this.activity = activity; }

	@Override
	public void onDateSelected(String dateString) {
		try {
			Date start =
					DateTimeUtils.startOfWeek(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
							.parse(dateString));
			Date end = DateTimeUtils.endOfWeek(start);
			// Locale.US keeps the stored bounds in ASCII digits whatever the device locale is,
			// while the header text uses the default locale.
			activity.weekStartDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(start);
			activity.weekEndDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(end);
			activity.mFindWorkWeekHdrTv.setText(String.format("%s %s", activity.getString(R.string.R_1000000000076),
					new SimpleDateFormat(AppGlobals.monthDayCommaYearPattern, Locale.getDefault()).format(start)));
			activity.loadShifts();
		} catch (Exception e) {
			AppLog.error(ESSFindWorkActivity.TAG, e);
		}
	}
}
