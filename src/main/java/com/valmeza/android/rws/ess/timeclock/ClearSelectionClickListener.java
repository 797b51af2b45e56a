/*
 * Records the transaction type from the view tag and resets the activity and department codes to
 * empty strings. It calls onClockButtonClicked only when lastLocation is set.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.view.View;

class ClearSelectionClickListener implements View.OnClickListener {
    final TimeClockFragment fragment;

    ClearSelectionClickListener(TimeClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.txnTypeId = Integer.valueOf((String) v.getTag());
        fragment.activityCode = "";
        fragment.deptCode = "";
        // Without a location the click only updates the three fields, and no clock request is
        // started.
        if (fragment.lastLocation != null)
            fragment.onClockButtonClicked();
    }
}
