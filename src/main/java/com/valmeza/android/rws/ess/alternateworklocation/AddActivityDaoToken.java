package com.valmeza.android.rws.ess.alternateworklocation;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

/**
 * A class to capture the generic type at runtime for GSON deserialization
 *
 */
class AddActivityDaoToken extends TypeToken<ESSAssociateDetailsDAO> {
	
	/**
	 * The owning screen; the deserialized type comes from the superclass type argument, not from
	 * this field.
	 */
	final ESSAddAlternateWorkLocationRequestActivity activity;
	
	AddActivityDaoToken(ESSAddAlternateWorkLocationRequestActivity activity) {
		this.activity = activity;
	}
}
