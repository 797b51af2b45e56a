/*
 * Opens the preference screen with the slot counts, week starts and bid end date from the request
 * screen, but only once a details reply has been stored. The screen is started for a result with
 * request code 10.
 */
package com.valmeza.android.rws.ess.annualvacation;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class EnterPreferenceClickListener implements View.OnClickListener {
	final ESSSubmitAnnualVacationRequestActivity activity;

	EnterPreferenceClickListener(ESSSubmitAnnualVacationRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Ignores clicks before the details reply arrives, and after a reply that stored null.
		if (activity.bidDetailsList == null) {
			return;
		}
		Intent intent = new Intent(activity, ESSEnterVacationPreferenceActivity.class);
		// Both collections are cast to Serializable so they can travel as intent extras; the
		// preference screen reads them back with getSerializable.
		intent.putExtra("TOTAL_SLOTS", (Serializable) activity.bidDetailsList.getTotalSlots());
		intent.putExtra("WEEK_LIST", (Serializable) activity.bidDetailsList.getWeekStarts());
		intent.putExtra("BID_END_DATE", activity.bidDateData.getBidEndDate());
		activity.startActivityForResult(intent, 10);

		activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
