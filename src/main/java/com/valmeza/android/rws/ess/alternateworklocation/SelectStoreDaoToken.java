package com.valmeza.android.rws.ess.alternateworklocation;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

/**
 * A class to capture the generic type at runtime for GSON deserialization
 *
 */
class SelectStoreDaoToken extends TypeToken<ESSAssociateDetailsDAO> {
	
	/**
	 * Owning screen reference only; the GSON type is fixed by the superclass type argument.
	 */
	final ESSSelectAlternateStoreActivity activity;
	
	SelectStoreDaoToken(ESSSelectAlternateStoreActivity activity) {
		this.activity = activity;
	}
}
