package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.reflexisinc.reflexisess42.R;

/**
 * Toggle for one day row. When checked, both times are set to DAY_START_TIME and locked with their
 * arrows removed. When unchecked, they unlock and get their arrows back but keep their text.
 */
class DayStartToggleListener implements View.OnClickListener {
  final ESSAddAvailabilitySelectHoursFragment fragment;
  final TextView start1;
  final TextView end1;
  final int position;
  final ToggleButton toggle;

  DayStartToggleListener(
      ESSAddAvailabilitySelectHoursFragment fragment,
      TextView start1, TextView end1,
      int position, ToggleButton toggle)
  {
    this.fragment = fragment;
    this.start1 = start1;
    this.end1 = end1;
    this.position = position;
    this.toggle = toggle;
  }

  @Override
  public void onClick(View view) {
    if (((ToggleButton) view).isChecked()) {
      try {
        // If formatting throws, both fields keep their old text but are still locked and saved
        // below.
        start1.setText(DateTimeUtils.formatMinuteOfDay(
              ""+ESSGlobalData.getInstance().getInt("DAY_START_TIME"), fragment.getActivity().getApplicationContext()));
        end1.setText(DateTimeUtils.formatMinuteOfDay(
              ""+ESSGlobalData.getInstance().getInt("DAY_START_TIME"), fragment.getActivity().getApplicationContext()));
      } catch (Exception e) {
        AppLog.error(ESSAddAvailabilitySelectHoursFragment.logTag, e);
      }
      start1.setClickable(false);
      end1.setClickable(false);
      start1.setEnabled(false);
      end1.setEnabled(false);
      start1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      end1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    } else {
      start1.setClickable(true);
      end1.setClickable(true);
      start1.setEnabled(true);
      end1.setEnabled(true);
      start1.setCompoundDrawablesWithIntrinsicBounds(
          null,
          null,
          fragment.getResources().getDrawable(R.drawable.ess_arrow_down_blck),
          null);
      end1.setCompoundDrawablesWithIntrinsicBounds(
          null,
          null,
          fragment.getResources().getDrawable(R.drawable.ess_arrow_down_blck),
          null);
    }
    // Both branches save, so the stored times always match what the fields show after the toggle.
    fragment.saveTimeFromView(start1, position);
    fragment.saveTimeFromView(end1, position);
    toggle.setTag(position);
  }
}
