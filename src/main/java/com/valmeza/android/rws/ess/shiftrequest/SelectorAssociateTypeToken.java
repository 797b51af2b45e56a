/*
 * Gson TypeToken subclass whose getType() reports ESSAssociateDetailsDAO; it also holds a
 * reference to the given selector activity.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

/** Read associate details. */
class SelectorAssociateTypeToken extends TypeToken<ESSAssociateDetailsDAO> {

	final ESSSelectorActivity activity;

	SelectorAssociateTypeToken(final ESSSelectorActivity activity) {
		this.activity = activity;
	}

}
