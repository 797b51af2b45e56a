/*
 * Gson type token for ESSAssociateDetailsDAO, holding the add-request activity given at
 * construction.
 */
package com.valmeza.android.rws.ess.requests;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AddRequestAssociateType extends TypeToken<ESSAssociateDetailsDAO> {
	final ESSAddRequestActivity activity;

	AddRequestAssociateType(ESSAddRequestActivity activity) {
		this.activity = activity;
	}
}
