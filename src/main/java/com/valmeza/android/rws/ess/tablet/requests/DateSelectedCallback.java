/*
 * Reacts to a date chosen in the picker popup. It snaps the date to the start of its week, updates
 * the fragment's header and fetches that week's requests.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.widget.TextView;

import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

class DateSelectedCallback implements DatePickerPopup.DateSelectionListener {
  final ESSRequestPaneHolderFragment fragment;
  
  final TextView view;
  
  DateSelectedCallback(ESSRequestPaneHolderFragment holder, TextView target) {
    fragment = holder;
    view = target;
  }
  
  @Override
  public void onDateSelected(String dateText) {
    try {
      // Nothing happens while the fragment is detached, since getString and the child fragment
      // manager need an attached fragment.
      if (this.fragment.isAdded()) {
        if (this.fragment.getActivity() == null)
          return; 
        // When the child back stack is non-empty, the fragment in the second pane is removed
        // before the new week loads.
        if (this.fragment.getChildFragmentManager().getBackStackEntryCount() != 0)
          this.fragment.getChildFragmentManager().beginTransaction().remove(this.fragment.getChildFragmentManager().findFragmentById(R.id.request_pane_two_container)).commit(); 
        // The text must match AppGlobals.datePattern. A mismatch throws ParseException, which is
        // printed and leaves weekStart and the header unchanged, though the second pane may
        // already be gone.
        this.fragment.weekStart = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(dateText);
        // Any day within a week maps to the same week start, so picking any day of a week shows
        // that same week.
        this.fragment.weekStart = DateTimeUtils.startOfWeek(this.fragment.weekStart);
        // Reuses dateText to hold the header form of weekStart in the short month-day-year
        // pattern.
        dateText = new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault()).format(this.fragment.weekStart);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.fragment.getString(R.string.R_1000000000076));
        stringBuilder.append(" ");
        stringBuilder.append(dateText);
        this.fragment.dateHeaderTV.setText(stringBuilder.toString());
        // weekStart is set before this fetch, and AvailabilityCallback later filters
        // availabilities against it.
        this.fragment.fetchWeekRequests();
        this.view.postInvalidate();
      } 
    } catch (ParseException parseException) {
      parseException.printStackTrace();
    } 
  }
}
