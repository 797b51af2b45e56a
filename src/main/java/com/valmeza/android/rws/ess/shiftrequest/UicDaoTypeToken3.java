/*
 * Gson TypeToken subclass whose getType() reports ESSUicDao; it also holds a reference to the
 * given details screen.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

/** Read UIC DAO. */
class UicDaoTypeToken3 extends TypeToken<ESSUicDao> {

	final OtherShiftRequestDetailsFragment screen;

	UicDaoTypeToken3(final OtherShiftRequestDetailsFragment screen) {
		this.screen = screen;
	}

}
