/*
 * Adds a list of delegation entries and a string-to-string map to the fields inherited from
 * ESSResponseData; the setters keep the references they are given.
 */
package com.valmeza.android.rws.ess.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ESSAssociateDelegation extends ESSResponseData implements Serializable{

	/**
	 * Neither field carries a SerializedName, so Gson with default naming reads them from keys
	 * spelled exactly like the field names, and both stay null if those keys are absent.
	 */
	private List<ESSAssociateDelegationData> associateDelegationDataList;
	private Map<String, String> associateDataMap;

	
	public List<ESSAssociateDelegationData> getAssociateDelegationDataList() {
		return associateDelegationDataList;
	}

	public void setAssociateDelegationDataList(List<ESSAssociateDelegationData> associateDelegationDataList) {
		this.associateDelegationDataList = associateDelegationDataList;
	}

	public Map<String, String> getAssociateDataMap() {
		return associateDataMap;
	}
	

	public void setAssociateDataMap(Map<String, String> associateDataMap) {
		this.associateDataMap = associateDataMap;
	}
}
