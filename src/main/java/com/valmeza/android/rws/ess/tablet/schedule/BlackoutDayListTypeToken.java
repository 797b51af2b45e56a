/*
 * Captures List<ESSBlackoutDayDao> as a runtime Type by subclassing Gson's TypeToken, and keeps a
 * reference to an ESSShiftDetailsFragment.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSBlackoutDayDao;

import java.util.List;

class BlackoutDayListTypeToken extends TypeToken<List<ESSBlackoutDayDao>> {
	final ESSShiftDetailsFragment fragment;

	BlackoutDayListTypeToken(ESSShiftDetailsFragment fragment) { this.fragment = fragment; }
}
