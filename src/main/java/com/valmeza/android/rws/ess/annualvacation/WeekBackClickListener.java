/*
 * Sends a click on the week list's home button to that activity's back handling, which closes the
 * list.
 */
package com.valmeza.android.rws.ess.annualvacation;

import android.view.View;

class WeekBackClickListener implements View.OnClickListener {
	final ESSVacationWeekStartingActivity activity;

	WeekBackClickListener(ESSVacationWeekStartingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
