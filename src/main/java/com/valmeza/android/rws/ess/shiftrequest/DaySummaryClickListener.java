/*
 * Click handler for one day summary in ShiftRequestFragment that chooses between a snackbar and
 * the extra-work request screen.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;

class DaySummaryClickListener implements View.OnClickListener {
    final ShiftRequestFragment owner;
    final boolean isAdvance;
    final ESSAdvancedDaySummary daySummary;

    DaySummaryClickListener(ShiftRequestFragment owner, boolean isAdvance, ESSAdvancedDaySummary daySummary) {
        this.owner = owner;
        this.isAdvance = isAdvance;
        this.daySummary = daySummary;
    }

    @Override
    public void onClick(View view) {
        // In advance mode a day off shows the info snackbar and any other day opens the request
        // screen with false; otherwise a day with one or more extra-work requests opens it with
        // true, and a null or empty list shows the alert snackbar.
        if (this.isAdvance) {
            if (daySummary.isDayOff()) {
                owner.showInfoSnackbar();
            } else {
                owner.openExtraWorkRequest(daySummary, false);
            }
        } else if (!(daySummary.getExtraWorkRequests() == null || daySummary.getExtraWorkRequests().size() <= 0)) {
            owner.openExtraWorkRequest(daySummary, true);
        }  else {
            owner.showAlertSnackbar();
        }
    }
}
