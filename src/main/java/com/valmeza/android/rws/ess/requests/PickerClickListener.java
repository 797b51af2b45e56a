/*
 * Opens a date picker popup tied to the fragment's month text, passing the value 3 and a
 * MonthYearCallback that wraps this listener to receive the choice.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;

import com.valmeza.android.rws.ess.util.DatePickerPopup;

class PickerClickListener implements View.OnClickListener {
	final AccrualRequestBoardFragment fragment;

	PickerClickListener(AccrualRequestBoardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		new DatePickerPopup(fragment.getActivity(), fragment.monthText, 3, new MonthYearCallback(this));
	}
}
