package com.valmeza.android.rws.ess.requests;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final ESSAddRequestActivity activity;
    final TextView textView;

    TimeSetListener(ESSAddRequestActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Writes raw 24-hour values without padding, so 14 and 5 show as "14:5".
        textView.setText(hourOfDay + ":" + minute);
    }
}
