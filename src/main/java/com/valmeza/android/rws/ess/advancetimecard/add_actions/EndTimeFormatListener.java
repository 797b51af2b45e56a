/*
 * Time picker callback that stores the chosen hour and minute as the activity's shift end time and
 * shows them formatted by CommonUtils.formatTime. It writes the same fields as
 * EndTimePickerListener; only the text format differs.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class EndTimeFormatListener implements TimePickerDialog.OnTimeSetListener {
    EndTimeFormatListener(ESSAddActionActivity activity) {
        this.activity = activity;
    }

    final ESSAddActionActivity activity;

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        activity.shiftEndHour = hourOfDay;
        activity.shiftEndMinute = minute;
        activity.shiftEndTimeView.setText(com.valmeza.android.commons.CommonUtils.formatTime(activity.shiftEndHour, activity.shiftEndMinute));
    }
}
