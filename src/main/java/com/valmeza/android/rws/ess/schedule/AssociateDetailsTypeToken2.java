/*
 * Gson type token for ESSAssociateDetailsDAO, built with a ScheduleCalendarFragment that it keeps
 * in a field.
 */
package com.valmeza.android.rws.ess.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken2 extends TypeToken<ESSAssociateDetailsDAO> {
	final ScheduleCalendarFragment scheduleDetailFragment;

	AssociateDetailsTypeToken2(
			ScheduleCalendarFragment scheduleDetailFragment) {
		this.scheduleDetailFragment = scheduleDetailFragment;
	}
}
