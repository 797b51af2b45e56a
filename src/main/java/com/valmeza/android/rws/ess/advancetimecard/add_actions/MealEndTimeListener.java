/*
 * Stores a picked time as the activity's meal end hour and minute and shows it in the lunch end
 * time field as zero-padded HH:mm.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import android.app.TimePickerDialog;

class MealEndTimeListener implements TimePickerDialog.OnTimeSetListener {
    MealEndTimeListener(ESSAddActionActivity essAddActionActivity) {
        this.activity = essAddActionActivity;
    }

    @Override
    public void onTimeSet(android.widget.TimePicker timePicker, int hourOfDay, int minute) {
        activity.mealEndHour = hourOfDay;
        activity.mealEndMinute = minute;
        // For example, hour 13 and minute 0 give "13:00". EndTimeCommonsListener writes to the
        // same fields but formats through CommonUtils.formatTime.
        activity.lunchEndTimeView.setText((new StringBuilder()).append(String.format("%02d", new Object[] {
            Integer.valueOf(activity.mealEndHour)
        })).append(":").append(String.format("%02d", new Object[] {
            Integer.valueOf(activity.mealEndMinute)
        })).toString());
    }

    final ESSAddActionActivity activity;
}
