/*
 * Captures List<ESSOtherShiftRequestDao> as a runtime Type. FindWorkResponseCallback uses it when
 * it caches the advertised (AD) shifts in ESSGlobalData.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;

import java.util.List;

class AdvertisedShiftTypeToken extends TypeToken<List<ESSOtherShiftRequestDao>> {
	final FindWorkResponseCallback owner;

	AdvertisedShiftTypeToken(FindWorkResponseCallback owner) { this.owner = owner; }
}
