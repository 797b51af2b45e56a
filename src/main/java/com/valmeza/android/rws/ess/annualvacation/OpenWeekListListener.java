/*
 * Opens the week list from the preference screen. It passes the available weeks and the current
 * choice so the list can mark that choice.
 */
package com.valmeza.android.rws.ess.annualvacation;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class OpenWeekListListener implements View.OnClickListener {
	final ESSEnterVacationPreferenceActivity activity;

	OpenWeekListListener(ESSEnterVacationPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, ESSVacationWeekStartingActivity.class);
		intent.putExtra("WEEK_LIST", (Serializable) activity.weekList);
		intent.putExtra("SEL_WEEK", activity.selectedWeek);
		// Request code 10 is what the preference screen's onActivityResult checks before it reads
		// SEL_WEEK.
		activity.startActivityForResult(intent, 10);
		activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
