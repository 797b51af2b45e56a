/*
 * Reacts to a date picked in the schedule's date picker by moving the fragment to the week that
 * contains it. It updates scheduleDate, weekEnd, selectedDate and the week header, then either
 * reloads the schedule or only redraws the list. It does this only while the fragment is attached
 * to an activity.
 */
package com.valmeza.android.rws.ess.storeschedule;

import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

class DateSelectListener implements DatePickerPopup.DateSelectionListener {
  final StoreScheduleFragment fragment;

  DateSelectListener(StoreScheduleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDateSelected(String dateString) {
    try {
      if (this.fragment.isAdded() && this.fragment.getActivity() != null) {
        // now takes the old week start first, so it can be compared after scheduleDate is
        // replaced.
        this.fragment.now.setTime(this.fragment.scheduleDate.getTime());
        // The picked string is parsed with AppGlobals.datePattern in the default locale; a
        // mismatch throws ParseException.
        this.fragment.scheduleDate = (new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())).parse(dateString);
        this.fragment.scheduleDate = DateTimeUtils.startOfWeek(this.fragment.scheduleDate);
        this.fragment.weekEnd = DateTimeUtils.endOfWeek(this.fragment.scheduleDate);
        this.fragment.selectedDate = (new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())).parse(dateString);
        this.fragment.weekHeader.setText((new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault())).format(this.fragment.selectedDate));
        // Dates are compared as yyyyMMdd strings in Locale.US, so time of day is ignored; e.g. a
        // new date in the same week that is not its first day only calls refreshList.
        String selectedDay = (new SimpleDateFormat("yyyyMMdd", Locale.US)).format(this.fragment.selectedDate);
        String weekStartDay = (new SimpleDateFormat("yyyyMMdd", Locale.US)).format(this.fragment.scheduleDate);
        String previousWeekStartDay = (new SimpleDateFormat("yyyyMMdd", Locale.US)).format(this.fragment.now);
        // reload when the week changed or the week's first day was picked, else only redraw
        if (!previousWeekStartDay.equals(weekStartDay)) {
          this.fragment.now.setTime(this.fragment.scheduleDate.getTime());
          this.fragment.loadDailySchedule();
        } else if (weekStartDay.equals(selectedDay)) {
          this.fragment.loadDailySchedule();
        } else {
          this.fragment.refreshList();
        }
      }
    } catch (ParseException parseException) {
      // On a parse failure the trace is printed and nothing is reloaded, though now may already
      // hold the old week start.
      parseException.printStackTrace();
    }
  }
}
