/*
 * Gson type token for ESSUicDao, built with a ScheduleCalendarFragment that it keeps in a field.
 */
package com.valmeza.android.rws.ess.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicDaoTypeToken2 extends TypeToken<ESSUicDao> {
	final ScheduleCalendarFragment scheduleDetailFragment;

	UicDaoTypeToken2(ScheduleCalendarFragment scheduleDetailFragment) {
		this.scheduleDetailFragment = scheduleDetailFragment;
	}
}
