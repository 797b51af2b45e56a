/*
 * Stores a picked time as the activity's meal start hour and minute, then shows it in the lunch
 * start time field using CommonUtils.formatTime. The hour arrives in the range 0 to 23.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import android.app.TimePickerDialog;

import com.valmeza.android.commons.CommonUtils;

class StartTimeCommonsListener implements TimePickerDialog.OnTimeSetListener {
    StartTimeCommonsListener(ESSAddActionActivity essAddActionActivity) {
        this.activity = essAddActionActivity;
    }

    @Override
    public void onTimeSet(android.widget.TimePicker timePicker, int hourOfDay, int minute) {
        activity.mealStartHour = hourOfDay;
        activity.mealStartMinute = minute;
        activity.lunchStartTimeView.setText(CommonUtils.formatTime(hourOfDay,
            minute));
    }

    final ESSAddActionActivity activity;
}
