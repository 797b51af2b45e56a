package com.valmeza.android.rws.ess.requests;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Locale;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final ESSAddRequestActivity activity;
    final TextView textView;

    TimeSetListener(ESSAddRequestActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Writes 24-hour values with the minute padded to two digits, so 14 and 5 show as "14:05".
        textView.setText(String.format(Locale.US, "%d:%02d", hourOfDay, minute));
    }
}
