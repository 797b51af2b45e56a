/*
 * Opens the holiday-hours selection screen with the activity's current start and end date text,
 * its request context and edit flag, and the available-hours JSON when present.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.Intent;
import android.view.View;

class HolidayHoursClickListener implements View.OnClickListener {
	final ESSAddRequestActivity activity;

	HolidayHoursClickListener(ESSAddRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ESSSelectHolidayHoursActivity.class);
		intent.putExtra("startDate", activity.startDateText.getText().toString());
		intent.putExtra("endDate", activity.endDateText.getText().toString());
		intent.putExtra("requestContext", activity.requestContextDao);
		intent.putExtra("isEditReq", activity.fromEdit);

		if(activity.availableHoursJson != null){
			intent.putExtra("employeeAvailableHoursDetail", activity.availableHoursJson);
		}

		// The activity's result handling must check request code 1234 to pick up the selection.
		activity.startActivityForResult(intent, 1234);
	}
}
