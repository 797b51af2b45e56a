/*
 * Button handler for the dialog raised by a ScheduleUpdateResponse. When the event asks for a
 * schedule update, it reloads either the monthly view or the weekly schedule, chosen by the option
 * label currently shown. It hides progress and dismisses the dialog on every path.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.app.Dialog;
import android.view.View;

import app.res.MessageDialog;
import com.valmeza.android.rws.ess.tablet.schedule.payload.ScheduleUpdateResponse;
import com.reflexisinc.reflexisess42.R;

import java.util.GregorianCalendar;

class ScheduleDialogConfirmListener implements MessageDialog.ButtonListener {
    final ScheduleUpdateResponse event;
    final ESSScheduleFragment fragment;

    ScheduleDialogConfirmListener(ESSScheduleFragment fragment, ScheduleUpdateResponse event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void onButtonClick(Dialog dialog, View view) {
        if (this.event.isUpdateSchedule()) {
            this.fragment.hideProgress();
            // Only text equal to string R_1000000001040 takes the monthly path; any other label,
            // including the weekly one, reloads the week.
            if (this.fragment.getString(R.string.R_1000000001040).equals(this.fragment.mScheduleOptTv.getText().toString())) {
                // monthCalendar is replaced with a new calendar rather than adjusted, then set to
                // weekStartDate before loadMonthly runs.
                this.fragment.monthCalendar = new GregorianCalendar();
                this.fragment.monthCalendar.setTime(this.fragment.weekStartDate);
                this.fragment.loadMonthly();
            } else {
                this.fragment.loadWeekSchedule("");
            }
        } else {
            this.fragment.hideProgress();
        }
        dialog.dismiss();
    }
}
