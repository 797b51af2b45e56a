/*
 * Receives a time from the 24-hour picker and writes it into the swap request's mShiftStartTimeTv.
 * The TextView passed by the picker is ignored.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.widget.TextView;

import com.valmeza.android.rws.ess.tablet.utils.TimePicker24Popup;

class SwapShiftStartTime24Callback implements TimePicker24Popup.TimeSelectCallback24 {
	final ESSSwapShiftRequestFragment fragment;

	SwapShiftStartTime24Callback(ESSSwapShiftRequestFragment fragment) { this.fragment = fragment; }

	@Override
	public void onTimeSelected(String time, TextView textView) { fragment.mShiftStartTimeTv.setText(time); }
}
