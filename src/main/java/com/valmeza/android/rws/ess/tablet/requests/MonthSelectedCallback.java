/*
 * Applies a month chosen in the picker popup. It parses the "MMMM yyyy" text into dates[0],
 * recomputes the fragment's month bounds, refreshes the month grid and header, fetches that
 * month's requests and sets the monthly adapter again.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.util.DatePickerPopup;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class MonthSelectedCallback implements DatePickerPopup.DateSelectionListener {
  /**
   * One-element array passed in by the creator. Writing index 0 here makes the last parsed month
   * visible to it after this callback returns.
   */
  final Date[] dates;
  
  final ESSRequestPaneHolderFragment fragment;
  
  MonthSelectedCallback(ESSRequestPaneHolderFragment holder, Date[] selectedDates) {
    fragment = holder;
    dates = selectedDates;
  }

  @Override
  public void onDateSelected(String monthText) {
    try {
      // Parsed with the default locale, so month names must be in the device language. On failure
      // the error is logged and dates[0] keeps its previous value, which the rest of the method
      // then uses.
      this.dates[0] = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).parse(monthText);
      Calendar.getInstance();
      Calendar.getInstance().setTime(this.dates[0]);
    } catch (ParseException e) {
      AppLog.error(ESSRequestPaneHolderFragment.logTag, e);
    }
    if (this.fragment.getChildFragmentManager().getBackStackEntryCount() != 0)
      this.fragment.getChildFragmentManager().beginTransaction().remove(this.fragment.getChildFragmentManager().findFragmentById(R.id.request_pane_two_container)).commit();
    this.fragment.calendar.setTime(this.dates[0]);
    // monthStart and monthEnd bracket the month that contains the parsed date.
    this.fragment.monthStart = DateTimeUtils.startOfMonth(this.dates[0]);
    this.fragment.monthEnd = DateTimeUtils.endOfMonth(this.dates[0]);
    this.fragment.refreshMonthView();
    this.fragment.dateHeaderTV.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(this.dates[0]));
    this.fragment.fetchMonthRequests();
    this.fragment.requestMonthlyView.setAdapter(this.fragment.monthlyAdapter);
  }
}
