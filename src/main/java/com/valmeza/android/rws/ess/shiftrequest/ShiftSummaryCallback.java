package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSAdvancedMonthSummaryArray;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;

/** SCHEDULE - Get shift summary. */
class ShiftSummaryCallback extends ApiCallback<List<ESSAdvancedDaySummary>> {

	final ShiftRequestFragment screen;

	ShiftSummaryCallback(final ShiftRequestFragment screen) {
		this.screen = screen;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(final List<ESSAdvancedDaySummary> daySummaryList) {
		// Replaces the month summary with a copy of the received list.
		screen.monthSummary = new ESSAdvancedMonthSummaryArray();
		screen.monthSummary.setMonthSummaryList(new ArrayList<>(daySummaryList));
		// Only the first day's published flag decides, and an empty list counts as unpublished.
		// When the schedule is unpublished, details and other requests are hidden and the empty
		// text is shown.
		if (!screen.monthSummary.getMonthSummaryList().isEmpty()
				&& screen.monthSummary.getMonthSummaryList().get(0).isSchedulePublished()) {
			screen.loadAssociateMeetings();
		} else {
			screen.detailsScroll.setVisibility(View.GONE);
			screen.otherRequestsContainer.setVisibility(View.GONE);
			screen.emptyText.setVisibility(View.VISIBLE);
			screen.emptyText.setText(screen.getString(R.string.R_1000000000463));
		}
	}
}
