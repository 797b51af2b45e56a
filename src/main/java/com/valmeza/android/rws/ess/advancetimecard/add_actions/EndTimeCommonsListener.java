/*
 * Stores a picked time as the activity's meal end hour and minute, then shows it in the lunch end
 * time field using CommonUtils.formatTime. The hour arrives from the picker in the range 0 to 23.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import android.app.TimePickerDialog;

import com.valmeza.android.commons.CommonUtils;

class EndTimeCommonsListener implements TimePickerDialog.OnTimeSetListener {
    EndTimeCommonsListener(ESSAddActionActivity essAddActionActivity) {
        this.activity = essAddActionActivity;
    }

    @Override
    public void onTimeSet(android.widget.TimePicker timePicker, int hourOfDay, int minute) {
        activity.mealEndHour = hourOfDay;
        activity.mealEndMinute = minute;
        activity.lunchEndTimeView.setText(CommonUtils.formatTime(hourOfDay,
            minute));
    }

    final ESSAddActionActivity activity;
}
