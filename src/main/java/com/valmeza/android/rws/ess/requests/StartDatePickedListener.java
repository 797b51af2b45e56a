/*
 * Date-selection callback for the add-request screen that ignores the picked date string and just
 * calls the activity's onDateChanged.
 */
package com.valmeza.android.rws.ess.requests;

import com.valmeza.android.rws.ess.util.DatePickerPopup;

class StartDatePickedListener implements DatePickerPopup.DateSelectionListener {
    final ESSAddRequestActivity activity;

    StartDatePickedListener(ESSAddRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String s) {
        this.activity.onDateChanged();
    }
}
