/*
 * Gson TypeToken subclass whose getType() reports ESSAssociateDetailsDAO; it also holds a
 * reference to the given details fragment.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

/** Read associate details. */
class ReviewAssociateTypeToken extends TypeToken<ESSAssociateDetailsDAO> {

	final OtherShiftRequestDetailsFragment fragment;

	ReviewAssociateTypeToken(final OtherShiftRequestDetailsFragment fragment) {
		this.fragment = fragment;
	}

}
