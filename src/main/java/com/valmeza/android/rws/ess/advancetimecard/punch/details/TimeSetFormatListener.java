/*
 * Stores the picked time in EditPunchFragment's hour and minute fields and shows it as 24-hour
 * text; for example, hour 9 and minute 5 give 09:05.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.widget.TimePicker;

class TimeSetFormatListener implements TimePickerDialog.OnTimeSetListener {
    final EditPunchFragment owner;

    TimeSetFormatListener(EditPunchFragment owner) {
        this.owner=owner;
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        owner.hourOfDay=hour;
        owner.minuteOfHour=minute;
        // Zero-padding keeps each part two digits wide.
        owner.timeField.setText(String.format("%02d", owner.hourOfDay)
                + ":" + String.format("%02d", owner.minuteOfHour));
    }
}
