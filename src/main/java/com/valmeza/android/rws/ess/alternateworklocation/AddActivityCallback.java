/*
 * Connects DateFieldPicker date-selection callbacks to the add-request activity it was built with.
 * onDateSelected leaves that activity untouched for any date.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import com.valmeza.android.rws.ess.util.DateFieldPicker;

class AddActivityCallback implements DateFieldPicker.OnDateSelectedListener {
	
	final ESSAddAlternateWorkLocationRequestActivity activity;
	
	AddActivityCallback(ESSAddAlternateWorkLocationRequestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSelected(String selectedDate) {
	}
}
