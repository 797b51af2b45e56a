package com.valmeza.android.rws.ess.alternateworklocation;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

/**
 * A class to capture the generic type at runtime for GSON deserialization
 *
 */
class RefreshDaoToken extends
		TypeToken<ESSAssociateDetailsDAO> {
	
	/**
	 * Owning fragment reference only; the GSON type comes from the superclass type argument.
	 */
	final AlternateWorkLocationFragment fragment;
	
	RefreshDaoToken(AlternateWorkLocationFragment activity) {
		this.fragment = activity;
	}
}
