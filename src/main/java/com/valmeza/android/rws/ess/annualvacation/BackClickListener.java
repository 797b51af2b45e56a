/*
 * Sends a click on the attached view to the request screen's back handling, so the home button
 * acts like the system back key.
 */
package com.valmeza.android.rws.ess.annualvacation;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ESSSubmitAnnualVacationRequestActivity activity;

	BackClickListener(ESSSubmitAnnualVacationRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();

	}
}
