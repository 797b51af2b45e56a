/*
 * Captures Map<Integer, ESSSimpleDaySummaryDao> as a runtime Type by subclassing Gson's TypeToken,
 * and keeps a reference to an ESSScheduleFragment.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSSimpleDaySummaryDao;

import java.util.Map;

class DaySummaryMapTypeToken extends TypeToken<Map<Integer, ESSSimpleDaySummaryDao>> {
	final ESSScheduleFragment fragment;

	DaySummaryMapTypeToken(ESSScheduleFragment fragment) { this.fragment = fragment; }
}
