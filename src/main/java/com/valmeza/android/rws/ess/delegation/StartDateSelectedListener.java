/*
 * Receives the start date string chosen in a DatePickerPopup and keeps a reference to the
 * ESSDelegationFilterActivity it was created for.
 */
package com.valmeza.android.rws.ess.delegation;

import com.valmeza.android.rws.ess.util.DatePickerPopup;

class StartDateSelectedListener implements DatePickerPopup.DateSelectionListener {
    final ESSDelegationFilterActivity activity;

    StartDateSelectedListener(ESSDelegationFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String date) {

    }
}
