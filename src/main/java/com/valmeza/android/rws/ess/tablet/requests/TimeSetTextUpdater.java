/*
 * Time picker callback that writes the chosen time into the text view as hour:minute without zero
 * padding, so 9 hours and 5 minutes shows as 9:5.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

class TimeSetTextUpdater implements TimePickerDialog.OnTimeSetListener {
	TimeSetTextUpdater(ESSAddEditRequestFragment fragment, TextView text) {
		this.fragment = fragment;
		this.timeView = text;
	}

	@Override
	public void onTimeSet(TimePicker timePicker, int hour, int minute) {
		timeView.setText(hour + ":" + minute);

	}

	final ESSAddEditRequestFragment fragment;
	final TextView timeView;

}
