/*
 * Turns a date picked in the popup into the calendar week that the shift request fragment shows:
 * it snaps the date to the start and end of the week, updates the header text and reloads that
 * week's schedule.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

class DateParsedCallback implements DatePickerPopup.DateSelectionListener {
    final ShiftRequestFragment fragment;

    DateParsedCallback(ShiftRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(String selectedDate) {
        // This is skipped when the fragment is detached, because getString and the view updates
        // need an attached fragment.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                fragment.weekStart = sdf.parse(selectedDate);
                fragment.weekStart = DateTimeUtils.startOfWeek(fragment.weekStart);
                // weekEnd is computed from the weekStart that has already been snapped, so both
                // bounds fall in the same week.
                fragment.weekEnd = DateTimeUtils.endOfWeek(fragment.weekStart);
                sdf = new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault());
                fragment.weekHeader.setText(fragment.getString(R.string.R_1000000000076) + " " + sdf.format(fragment.weekStart));
                fragment.loadWeekSchedule();
            } catch (ParseException e) {
                // A string that does not match datePattern throws before weekStart is assigned, so
                // the fields, the header and the schedule stay as they were.
                e.printStackTrace();
            }
        }
    }
}
