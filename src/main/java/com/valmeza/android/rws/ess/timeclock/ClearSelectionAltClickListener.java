/*
 * Reads the transaction type id from the clicked view's tag and blanks the fragment's activity and
 * department codes. It then runs the clock action, but only once a location is known.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.view.View;

class ClearSelectionAltClickListener implements View.OnClickListener {
    final TimeClockFragment fragment;

    ClearSelectionAltClickListener(TimeClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a String holding an integer. Otherwise Integer.valueOf throws
        // NumberFormatException before any field is cleared.
        fragment.txnTypeId = Integer.valueOf((String) v.getTag());
        fragment.activityCode = "";
        fragment.deptCode = "";
        if (fragment.lastLocation != null)
            fragment.onClockButtonClicked();
    }
}
