/*
 * Stores a picked time as the activity's meal start hour and minute and shows it in the lunch
 * start time field as zero-padded HH:mm.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import android.app.TimePickerDialog;

class StartTimeFormatListener implements TimePickerDialog.OnTimeSetListener {
    StartTimeFormatListener(ESSAddActionActivity essAddActionActivity) {
        this.activity = essAddActionActivity;
    }

    @Override
    public void onTimeSet(android.widget.TimePicker timePicker, int hourOfDay, int minute) {
        activity.mealStartHour = hourOfDay;
        activity.mealStartMinute = minute;
        // For example, hour 9 and minute 0 give "09:00". StartTimeCommonsListener writes to the
        // same fields through CommonUtils.formatTime.
        activity.lunchStartTimeView.setText((new StringBuilder()).append(String.format("%02d", new Object[] {
            Integer.valueOf(activity.mealStartHour)
        })).append(":").append(String.format("%02d", new Object[] {
            Integer.valueOf(activity.mealStartMinute)
        })).toString());
    }

    final ESSAddActionActivity activity;
}
