/*
 * Receives the time chosen in the 12-hour picker and copies its text unchanged into the swap-shift
 * end time field; the view argument is not consulted.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.widget.TextView;

import com.valmeza.android.rws.ess.tablet.utils.TimePicker12Popup;

class SwapShiftEndTime12Callback implements TimePicker12Popup.TimeSelectCallback12 {
    final ESSSwapShiftRequestFragment fragment;

    SwapShiftEndTime12Callback(ESSSwapShiftRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelected(String timeText, TextView view) {
        this.fragment.mShiftEndTimeTv.setText(timeText);
    }
}
