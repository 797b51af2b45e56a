/*
 * Duration picker listener that writes the chosen duration into the break-duration TextView given
 * at construction, not into the targetTextLabel passed back by the popup, so the result always
 * lands in that fixed field.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.widget.TextView;

import com.valmeza.android.rws.ess.tablet.utils.DurationPickerPopup;

class SwapShiftTextViewSetter implements DurationPickerPopup.OnDurationSelectedListener {
    final TextView breakDurationTextview;
    final ESSSwapShiftRequestFragment fragment;

    SwapShiftTextViewSetter(ESSSwapShiftRequestFragment fragment, TextView breakDurationTextview) {
        this.fragment = fragment;
        this.breakDurationTextview = breakDurationTextview;
    }

    @Override
    public void onDurationSelected(String duration, TextView targetTextLabel) {
        this.breakDurationTextview.setText(duration);
    }
}
