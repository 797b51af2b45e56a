/*
 * Gson TypeToken subclass whose getType() reports ESSAssociateDetailsDAO, used by the extra-work
 * details fragment to read cached associate data.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

/** Read associate details. */
class AssociateDetailsTypeToken5 extends TypeToken<ESSAssociateDetailsDAO> {

	final OtherExtraWorkShiftDetailsFragment fragment;

	AssociateDetailsTypeToken5(OtherExtraWorkShiftDetailsFragment fragment) {
		this.fragment = fragment;
	}

}
