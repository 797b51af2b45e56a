/*
 * Click handler for a day's time-off entry that branches on the extra-work flag. With the flag
 * set, a day off shows the info snackbar and a working day opens an extra work request with false.
 * Without the flag, the request opens with true when the day has extra work requests.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;

class ExtraWorkTimeOffClickListener implements View.OnClickListener {
  final boolean isExtraWork;
  final ESSAdvancedDaySummary dayDtls;
  final ShiftRequestFragment owner;

  ExtraWorkTimeOffClickListener(ShiftRequestFragment owner, boolean isExtraWork, ESSAdvancedDaySummary dayDtls) {
    this.owner = owner;
    this.isExtraWork = isExtraWork;
    this.dayDtls = dayDtls;
  }

  @Override
  public void onClick(View v) {
    if (isExtraWork) {
      if (dayDtls.isDayOff()) {
        owner.showInfoSnackbar();
      } else {
        owner.openExtraWorkRequest(dayDtls, false);
      }
    } else {
      // A null list and an empty list both lead to the alert snackbar.
      if (dayDtls.getExtraWorkRequests() != null && dayDtls.getExtraWorkRequests().size() > 0) {
        owner.openExtraWorkRequest(dayDtls, true);
      } else {
        owner.showAlertSnackbar();
      }
    }
  }
}
