/*
 * Connects DateFieldPicker date-selection callbacks to the edit-request activity it was built
 * with. onDateSelected leaves that activity untouched for any date.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import com.valmeza.android.rws.ess.util.DateFieldPicker;

class EditRequestCallback implements DateFieldPicker.OnDateSelectedListener {
	
	final ESSEditAlternateWorkLocationRequestActivity activity;
	
	EditRequestCallback(ESSEditAlternateWorkLocationRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String selectedDate) {
	}
}
