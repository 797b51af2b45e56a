/*
 * Captures ESSAdvSummaryDao as a runtime Type. WeeklySummaryLoader passes it to ESSGlobalData.get
 * together with a string key.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;

class AdvSummaryTypeToken2 extends TypeToken<ESSAdvSummaryDao> {
	final WeeklySummaryLoader owner;

	AdvSummaryTypeToken2(WeeklySummaryLoader owner) { this.owner = owner; }
}
