/*
 * Receives a time from the 12-hour picker and writes it into the swap request's mShiftStartTimeTv.
 * The TextView passed by the picker is ignored.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.widget.TextView;

import com.valmeza.android.rws.ess.tablet.utils.TimePicker12Popup;

class SwapShiftStartTime12Callback implements TimePicker12Popup.TimeSelectCallback12 {
	final ESSSwapShiftRequestFragment fragment;

	SwapShiftStartTime12Callback(ESSSwapShiftRequestFragment fragment) { this.fragment = fragment; }

	@Override
	public void onTimeSelected(String time, TextView textView) { fragment.mShiftStartTimeTv.setText(time); }
}
