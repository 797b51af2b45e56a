/*
 * Opens the audit trail screen when the attached view on the annual vacation request screen is
 * clicked. It uses the stored activity both to start the screen and to set the slide transition.
 */
package com.valmeza.android.rws.ess.annualvacation;

import android.content.Intent;
import android.view.View;

class AuditTrailClickListener implements View.OnClickListener {
	final ESSSubmitAnnualVacationRequestActivity activity;

	AuditTrailClickListener(ESSSubmitAnnualVacationRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, ESSVacationAuditTrailActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

	}
}
