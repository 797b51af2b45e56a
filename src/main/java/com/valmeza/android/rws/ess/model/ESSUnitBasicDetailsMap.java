/*
 * Wraps a String-keyed HashMap of ESSUnitBasicDetailsData and adds it to what ESSResponseData
 * holds.
 */
package com.valmeza.android.rws.ess.model;

import java.io.Serializable;
import java.util.HashMap;

public class ESSUnitBasicDetailsMap extends ESSResponseData implements Serializable {
	/**
	 * Null until it is set; the getter returns this same map, so changes callers make to it alter
	 * this object.
	 */
	private HashMap<String , ESSUnitBasicDetailsData> unitBasicDetailsMap;

	/**
	 * @return the unitBasicDetailsMap
	 */
	public HashMap<String, ESSUnitBasicDetailsData> getUnitBasicDetailsMap() {
		return unitBasicDetailsMap;
	}

	/**
	 * @param unitBasicDetailsMap the unitBasicDetailsMap to set
	 */
	public void setUnitBasicDetailsMap(
			HashMap<String, ESSUnitBasicDetailsData> unitBasicDetailsMap) {
		this.unitBasicDetailsMap = unitBasicDetailsMap;
	}


}
