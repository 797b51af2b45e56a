/*
 * Time picker callback that stores the chosen hour and minute as ESSAddActionActivity's shift end
 * time and shows them as 24-hour "HH:mm" text.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class EndTimePickerListener implements TimePickerDialog.OnTimeSetListener {
    EndTimePickerListener(ESSAddActionActivity activity) {
        this.activity = activity;
    }

    final ESSAddActionActivity activity;

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        activity.shiftEndHour = hourOfDay;
        activity.shiftEndMinute = minute;
        // Both parts are padded to two digits: 9 and 5 give "09:05", and 17 and 30 give "17:30".
        StringBuilder builder = new StringBuilder();
        String hour = String.format("%02d", activity.shiftEndHour);
        String minutes = String.format("%02d", activity.shiftEndMinute);
        builder.append(hour).append(":").append(minutes);
        activity.shiftEndTimeView.setText(builder.toString());
    }
}
