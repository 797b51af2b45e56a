/*
 * The day, the shift and the flag are captured when the listener is built, so each click reports
 * the same values even if the fragment's data changes later.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;

/**
 * Click handler for a day's shift that hands the day and shift to the fragment.
 */
class ShiftDayClickListener implements View.OnClickListener {
  final boolean isExtraWork;
  final ESSAdvancedDaySummary dayDtls;
  final ESSMeetingAndTasksBO shiftDetails;
  final ShiftRequestFragment owner;

  ShiftDayClickListener(ShiftRequestFragment owner, boolean isExtraWork, ESSAdvancedDaySummary dayDtls, ESSMeetingAndTasksBO shiftDetails) {
    this.owner = owner;
    this.isExtraWork = isExtraWork;
    this.dayDtls = dayDtls;
    this.shiftDetails = shiftDetails;
  }

  @Override
  public void onClick(View v) {
    // The third argument is the inverse of the flag: a set flag sends false and a clear flag sends
    // true.
    if (isExtraWork) {
      owner.openShiftRequest(dayDtls, shiftDetails, false);
    } else {
      owner.openShiftRequest(dayDtls, shiftDetails, true);
    }
  }
}
