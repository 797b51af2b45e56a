/*
 * Opens the shift request for one day summary and meeting on click. The last argument passed is
 * the inverse of expand: true passes false, and false passes true.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;

class SummaryClickListener implements View.OnClickListener {

	final ESSMeetingAndTasksBO meeting;
	final boolean expand;
	final ESSAdvancedDaySummary daySummary;
	final ShiftRequestFragment owner;

	SummaryClickListener(ShiftRequestFragment owner, boolean expand, ESSAdvancedDaySummary daySummary,
						 ESSMeetingAndTasksBO meeting) {
		this.owner = owner;
		this.expand = expand;
		this.daySummary = daySummary;
		this.meeting = meeting;

	}

	@Override
	public void onClick(View view) {
		if (expand) {
			owner.openShiftRequest(daySummary, meeting, false);
		} else {
			owner.openShiftRequest(daySummary, meeting, true);
		}
	}
}
