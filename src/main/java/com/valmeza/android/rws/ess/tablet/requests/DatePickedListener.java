/*
 * Writes a date picked in a platform DatePickerDialog into a text view, in month-first or
 * day-first order according to the fragment's dateFormat.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.valmeza.android.rws.ess.util.AppGlobals;

class DatePickedListener implements DatePickerDialog.OnDateSetListener {
  final ESSRequestPaneHolderFragment fragment;
  
  final TextView view;
  
  DatePickedListener(ESSRequestPaneHolderFragment holder, TextView target) {
    fragment = holder;
    view = target;
  }
  
  public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
    String text;
    // The picker's month is zero-based
    if (fragment.dateFormat.equalsIgnoreCase(AppGlobals.datePattern)) {
      // A case-insensitive match with AppGlobals.datePattern gives month/day/year with no zero
      // padding. For example, month 0 and day 5 give "1/5/" followed by the year.
      StringBuilder builder = new StringBuilder();
      builder.append(month + 1);
      builder.append("/");
      builder.append(dayOfMonth);
      builder.append("/");
      builder.append(year);
      text = builder.toString();
    } else {
      // Any other format gives day/month/year, so the same pick gives "5/1/" followed by the year.
      StringBuilder builder = new StringBuilder();
      builder.append(dayOfMonth);
      builder.append("/");
      builder.append(month + 1);
      builder.append("/");
      builder.append(year);
      text = builder.toString();
    } 
    view.setText(text);
  }
}
