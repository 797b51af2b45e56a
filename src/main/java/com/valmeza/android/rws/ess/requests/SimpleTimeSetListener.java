package com.valmeza.android.rws.ess.requests;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

/**
 * Writes the picked time in 24-hour form with no suffix, unlike the add-accrual start and end
 * listeners.
 */
class SimpleTimeSetListener implements TimePickerDialog.OnTimeSetListener{
    final ESSAddAccrualRequestActivity activity;
    final TextView view;
    SimpleTimeSetListener(ESSAddAccrualRequestActivity through, TextView view){
        this.activity = through;
        this.view = view;
    }
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // For example, 14:05 is shown for 2:05 in the afternoon, because the minute is padded to two digits.
        this.view.setText(hourOfDay + ":" + (minute < 10 ? "0" : "") + minute);
    }
}
