/*
 * Stores a picked time as the activity's shift start hour and minute and shows it in the shift
 * start time field as zero-padded HH:mm.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import android.app.TimePickerDialog;

class TimeSetFormatListener implements TimePickerDialog.OnTimeSetListener {
    TimeSetFormatListener(ESSAddActionActivity essAddActionActivity) {
        this.activity = essAddActionActivity;
    }

    @Override
    public void onTimeSet(android.widget.TimePicker timePicker, int hourOfDay, int minute) {
        activity.shiftStartHour = hourOfDay;
        activity.shiftStartMinute = minute;
        // For example, hour 6 and minute 45 give "06:45". TimeSetCommonsListener writes to the
        // same fields through CommonUtils.formatTime.
        activity.shiftStartTimeView.setText((new StringBuilder()).append(String.format("%02d", new Object[] {
            Integer.valueOf(activity.shiftStartHour)
        })).append(":").append(String.format("%02d", new Object[] {
            Integer.valueOf(activity.shiftStartMinute)
        })).toString());
    }

    final ESSAddActionActivity activity;
}
