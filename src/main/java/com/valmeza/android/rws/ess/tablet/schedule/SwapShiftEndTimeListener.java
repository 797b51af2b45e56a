package com.valmeza.android.rws.ess.tablet.schedule;

import android.widget.TextView;

import com.valmeza.android.rws.ess.tablet.utils.TimePicker24Popup;

/**
 * Callback for the 24-hour picker. SwapShiftEndTime12Callback is its 12-hour twin, and both write the
 * same end-time field.
 */
class SwapShiftEndTimeListener implements TimePicker24Popup.TimeSelectCallback24 {
    final ESSSwapShiftRequestFragment fragment;

    SwapShiftEndTimeListener(ESSSwapShiftRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelected(String timeText, TextView view) {
        this.fragment.mShiftEndTimeTv.setText(timeText);
    }
}
