/*
 * Stores a picked time as the activity's shift start hour and minute, then shows it in the shift
 * start time field using CommonUtils.formatTime. The hour arrives in the range 0 to 23.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import android.app.TimePickerDialog;

import com.valmeza.android.commons.CommonUtils;

class TimeSetCommonsListener implements TimePickerDialog.OnTimeSetListener {
    TimeSetCommonsListener(ESSAddActionActivity essAddActionActivity) {
        this.activity = essAddActionActivity;
    }

    @Override
    public void onTimeSet(android.widget.TimePicker timePicker, int hourOfDay, int minute) {
        activity.shiftStartHour = hourOfDay;
        activity.shiftStartMinute = minute;
        activity.shiftStartTimeView.setText(CommonUtils.formatTime(hourOfDay,
            minute));
    }

    final ESSAddActionActivity activity;
}
