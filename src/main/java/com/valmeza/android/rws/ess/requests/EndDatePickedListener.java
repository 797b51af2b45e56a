/*
 * Notifies ESSAddRequestActivity through onDateChanged whenever a date is picked; the selected
 * date string itself is not read here.
 */
package com.valmeza.android.rws.ess.requests;

import com.valmeza.android.rws.ess.util.DatePickerPopup;

class EndDatePickedListener implements DatePickerPopup.DateSelectionListener{
    final ESSAddRequestActivity activity;

    EndDatePickedListener(ESSAddRequestActivity through){
        this.activity = through;
    }
    @Override
    public void onDateSelected(String date) {
        activity.onDateChanged();
    }
}
