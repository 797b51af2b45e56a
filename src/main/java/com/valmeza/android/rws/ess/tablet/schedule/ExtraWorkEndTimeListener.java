/*
 * Receives the time chosen in the 12-hour time picker popup and shows it in the extra work request
 * fragment.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.widget.TextView;

import com.valmeza.android.rws.ess.tablet.utils.TimePicker12Popup;

class ExtraWorkEndTimeListener implements TimePicker12Popup.TimeSelectCallback12 {
    final ESSAddExtraWorkRequestFragment fragment;

    ExtraWorkEndTimeListener(ESSAddExtraWorkRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelected(String displayTime, TextView textView) {
        // The display text is written to the fragment's end time view, not to the TextView passed
        // by the popup.
        this.fragment.mExtraWorkEndTimeTv.setText(displayTime);
    }
}
