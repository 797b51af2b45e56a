/*
 * Writes the picked time into the TextView as zero-padded 24-hour HH:mm; for example, hour 9 and
 * minute 5 become "09:05". Unlike AmPmTimeSetListener, it adds no suffix and leaves the fragment's
 * overrideTime alone.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener{
    final OverrideFragment dialog;
    final TextView view;
    TimeSetListener(OverrideFragment dialog, TextView view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

        String um = (hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay));
        String mm = (minute < 10 ? "0" + minute : String.valueOf(minute));
        view.setText(um + ":" + mm);
    }
}
