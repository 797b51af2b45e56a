/*
 * Time picker callback that stores the chosen hour and minute in ESSAddActionActivity's clock
 * fields and shows them, formatted by CommonUtils.formatTime, in the clock time view.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    StartTimeSetListener(ESSAddActionActivity activity) {
        this.activity = activity;
    }

    final ESSAddActionActivity activity;

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        activity.clockHour = hourOfDay;
        activity.clockMinute = minute;
        activity.clockTimeView.setText(com.valmeza.android.commons.CommonUtils.formatTime(activity.clockHour, activity.clockMinute));
    }
}
