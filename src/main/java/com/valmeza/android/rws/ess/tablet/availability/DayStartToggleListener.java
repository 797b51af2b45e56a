/*
 * Switches one day row between times locked to the configured day-start time and freely editable
 * times. When the clicked toggle is checked, both fields show DAY_START_TIME formatted as a minute
 * of day and become unclickable, disabled and arrowless. When it is unchecked, they are re-enabled
 * with a down arrow. In both cases the fragment then saves both fields for the row position and
 * the toggle is tagged with that position, and the views and position are fixed at construction.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.reflexisinc.reflexisess42.R;

class DayStartToggleListener implements View.OnClickListener {
  final ESSAddAvailabilitySelectHoursFragment fragment;
  final TextView startTime;
  final TextView endTime;
  final int position;
  final ToggleButton toggle;

  DayStartToggleListener(
      ESSAddAvailabilitySelectHoursFragment fragment,
      TextView startTime, TextView endTime,
      int position, ToggleButton toggle)
  {
    this.fragment = fragment;
    this.startTime = startTime;
    this.endTime = endTime;
    this.position = position;
    this.toggle = toggle;
  }

  @Override
  public void onClick(View view) {
    // Reads the checked state of the view that was actually clicked.
    if (((ToggleButton) view).isChecked()) {
      try {
        // Both fields get the same value, so start equals end while the row is locked; a
        // DAY_START_TIME of 480, for example, is passed as the string "480".
        startTime.setText(DateTimeUtils.formatMinuteOfDay(
              ""+ESSGlobalData.getInstance().getInt("DAY_START_TIME"), fragment.getActivity().getApplicationContext()));
        endTime.setText(DateTimeUtils.formatMinuteOfDay(
              ""+ESSGlobalData.getInstance().getInt("DAY_START_TIME"), fragment.getActivity().getApplicationContext()));
      } catch (Exception e) {
        // A formatting failure is only logged, and the fields are still locked below.
        AppLog.error(ESSAddAvailabilitySelectHoursFragment.logTag, e);
      }
      startTime.setClickable(false);
      endTime.setClickable(false);
      startTime.setEnabled(false);
      endTime.setEnabled(false);
      startTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      endTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    } else {
      startTime.setClickable(true);
      endTime.setClickable(true);
      startTime.setEnabled(true);
      endTime.setEnabled(true);
      startTime.setCompoundDrawablesWithIntrinsicBounds(
          null,
          null,
          fragment.getResources().getDrawable(R.drawable.ess_arrow_down_blck),
          null);
      endTime.setCompoundDrawablesWithIntrinsicBounds(
          null,
          null,
          fragment.getResources().getDrawable(R.drawable.ess_arrow_down_blck),
          null);
    }
    // Runs after the text changes, so the saved values match what the fields now show.
    fragment.saveTimeFromView(startTime, position);
    fragment.saveTimeFromView(endTime, position);
    toggle.setTag(position);
  }
}
