/*
 * Stores a picked time as the activity's clock hour and minute and shows it in the clock time
 * field as a zero-padded 24-hour HH:mm string.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import android.app.TimePickerDialog;

class EndTimeFormatListenerAlt implements TimePickerDialog.OnTimeSetListener {
    EndTimeFormatListenerAlt(ESSAddActionActivity essAddActionActivity) {
        this.activity = essAddActionActivity;
    }

    @Override
    public void onTimeSet(android.widget.TimePicker timePicker, int hourOfDay, int minute) {
        activity.clockHour = hourOfDay;
        activity.clockMinute = minute;
        // For example, hour 7 and minute 5 give "07:05", and hour 18 and minute 30 give "18:30".
        activity.clockTimeView.setText((new StringBuilder()).append(String.format("%02d", new Object[] {
            Integer.valueOf(activity.clockHour)
        })).append(":").append(String.format("%02d", new Object[] {
            Integer.valueOf(activity.clockMinute)
        })).toString());
    }

    final ESSAddActionActivity activity;
}
