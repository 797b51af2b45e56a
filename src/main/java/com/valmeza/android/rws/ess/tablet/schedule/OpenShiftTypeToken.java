/*
 * Captures List<ESSOtherShiftRequestDao> as a runtime Type. FindWorkResponseCallback uses it when
 * it caches the open (AV) shifts in ESSGlobalData.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;

import java.util.List;

class OpenShiftTypeToken extends TypeToken<List<ESSOtherShiftRequestDao>> {
	final FindWorkResponseCallback owner;

	OpenShiftTypeToken(FindWorkResponseCallback owner) { this.owner = owner; }
}
