/*
 * Receives the time chosen in the 12-hour picker and copies its text unchanged into the extra-work
 * start time field; the view argument is not consulted.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.widget.TextView;

import com.valmeza.android.rws.ess.tablet.utils.TimePicker12Popup;

class ExtraWorkStartTimeCallback implements TimePicker12Popup.TimeSelectCallback12 {
    final ESSAddExtraWorkRequestFragment fragment;

    ExtraWorkStartTimeCallback(ESSAddExtraWorkRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelected(String timeText, TextView view) {
        this.fragment.mExtraWorkStartTimeTv.setText(timeText);
    }
}
