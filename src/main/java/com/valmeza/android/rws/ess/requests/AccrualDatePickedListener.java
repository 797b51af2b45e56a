/*
 * Receives the date string chosen in a DatePickerPopup and keeps the ESSAddAccrualRequestActivity
 * that created it in a final field.
 */
package com.valmeza.android.rws.ess.requests;

import com.valmeza.android.rws.ess.util.DatePickerPopup;

class AccrualDatePickedListener implements DatePickerPopup.DateSelectionListener{
    final ESSAddAccrualRequestActivity activity;

    AccrualDatePickedListener(ESSAddAccrualRequestActivity through){
        this.activity = through;
    }
    @Override
    public void onDateSelected(String date) {
    }
}
