/*
 * Gson TypeToken subclass whose getType() reports ESSAssociateDetailsDAO; it also holds a
 * reference to the given shift request screen.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

/** Read associate details. */
class ScheduleAssociateTypeToken extends TypeToken<ESSAssociateDetailsDAO> {

	final ShiftRequestFragment screen;

	ScheduleAssociateTypeToken(ShiftRequestFragment screen) {
		this.screen = screen;
	}

}
