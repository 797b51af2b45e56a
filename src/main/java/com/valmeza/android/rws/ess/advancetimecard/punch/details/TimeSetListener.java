/*
 * Stores the picked hour and minute in EditPunchFragment and shows them through
 * DateTimeUtils.formatTwelveHour. The stored hour stays the picker's 0 to 23 value, whatever the
 * display shows.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.valmeza.android.rws.ess.commons.DateTimeUtils;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final EditPunchFragment owner;

    TimeSetListener(EditPunchFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        owner.hourOfDay=hour;
        owner.minuteOfHour=minute;
        owner.timeField.setText(DateTimeUtils.formatTwelveHour(hour, minute));
    }
}
