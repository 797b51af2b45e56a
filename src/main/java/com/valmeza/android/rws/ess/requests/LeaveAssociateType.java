/*
 * Gson type token for ESSAssociateDetailsDAO, holding the board fragment given at construction.
 */
package com.valmeza.android.rws.ess.requests;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class LeaveAssociateType extends TypeToken<ESSAssociateDetailsDAO> {
	final AccrualRequestBoardFragment fragment;

	LeaveAssociateType(AccrualRequestBoardFragment fragment) {
		this.fragment = fragment;
	}
}
