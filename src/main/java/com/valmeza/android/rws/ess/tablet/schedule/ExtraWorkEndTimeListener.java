package com.valmeza.android.rws.ess.tablet.schedule;

import android.widget.TextView;

import com.valmeza.android.rws.ess.tablet.utils.TimePickerHelper;

/**
 * Always writes the chosen end time to mExtraWorkEndTimeTv, whichever TextView is passed in.
 */
class ExtraWorkEndTimeListener implements TimePickerHelper.TimeSelectCallback {
    final ESSAddExtraWorkRequestFragment fragment;

    ExtraWorkEndTimeListener(ESSAddExtraWorkRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelected(String displayTime, TextView textView) {
        this.fragment.mExtraWorkEndTimeTv.setText(displayTime);
    }
}
