/*
 * Stores the day-wise advanced summaries from a request on the owning calendar fragment: onStart
 * calls onWeekDataLoaded(false), and onSuccess replaces monthSummary with the results before
 * calling onWeekDataLoaded(true).
 */
package com.valmeza.android.rws.ess.schedule;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSAdvancedMonthSummaryArray;

import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.ArrayList;
import java.util.List;

class AdvancedSummaryCallback extends ApiCallback<List<ESSAdvancedDaySummary>> {

	final ScheduleCalendarFragment fragment;

	AdvancedSummaryCallback(ScheduleCalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(List<ESSAdvancedDaySummary> essAdvancedDaySummaries) {
		fragment.monthSummary = new ESSAdvancedMonthSummaryArray();
		// The ArrayList copy throws on a null list, so a null result never reaches
		// onWeekDataLoaded(true).
		fragment.monthSummary.setMonthSummaryList(new ArrayList<>(essAdvancedDaySummaries));
		fragment.onWeekDataLoaded(true);
	}

	@Override
	public void onStart() {
		fragment.onWeekDataLoaded(false);
	}
}
