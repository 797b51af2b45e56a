/*
 * Handles a click by running the given activity's back-press handling and then calling finish() on
 * it explicitly.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

class AlertsBackClickListener implements View.OnClickListener {

	final ESSAddShiftRequestAlertsActivity activity;

	AlertsBackClickListener(final ESSAddShiftRequestAlertsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
		activity.finish();
	}
}
