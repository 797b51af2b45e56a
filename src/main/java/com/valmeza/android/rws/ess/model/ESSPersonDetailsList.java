/*
 * Response wrapper that adds a list of ESSAssociateDetailsDAO entries to ESSResponseData; the list
 * is null until set, and the getter returns the stored list itself.
 */
package com.valmeza.android.rws.ess.model;

import java.util.List;

public class ESSPersonDetailsList extends ESSResponseData {

	private List<ESSAssociateDetailsDAO> personDetailsList = null;

	public List<ESSAssociateDetailsDAO> getPersonDetailsList() {
		return personDetailsList;
	}

	public void setPersonDetailsList(List<ESSAssociateDetailsDAO> personDetailsList) {
		this.personDetailsList = personDetailsList;
	}
}
