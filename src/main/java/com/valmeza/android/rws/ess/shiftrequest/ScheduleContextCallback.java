/*
 * Stores the fetched schedule context on the screen and copies its preferred store set when the
 * context is present. It then calls loadWeekSummaries in every case, so summaries load even when
 * the context is null.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.valmeza.android.rws.ess.model.ESSScheduleContextData;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

/** SCHEDULE - Get schedule context. */
class ScheduleContextCallback extends ApiCallback<ESSScheduleContextData> {

	final ShiftRequestFragment screen;

	ScheduleContextCallback(final ShiftRequestFragment screen) {
		this.screen = screen;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(final ESSScheduleContextData scheduleContext) {
		screen.scheduleContext = scheduleContext;
		if (screen.scheduleContext != null) {
			screen.preferredFloaterStores = screen.scheduleContext.getPreferredStoreSet();
		}
		screen.loadWeekSummaries();
	}
}
