/*
 * Receives the time chosen in the 24-hour picker and copies its text unchanged into the extra-work
 * end time field; the view argument is not consulted, so the target is fixed.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.widget.TextView;

import com.valmeza.android.rws.ess.tablet.utils.TimePicker24Popup;

class ExtraWorkEndTime24Listener implements TimePicker24Popup.TimeSelectCallback24 {
    final ESSAddExtraWorkRequestFragment fragment;

    ExtraWorkEndTime24Listener(ESSAddExtraWorkRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelected(String timeText, TextView view) {
        this.fragment.mExtraWorkEndTimeTv.setText(timeText);
    }
}
