/*
 * Groups per-unit data into two maps that Gson reads from the JSON keys unitContactInfoDataMap and
 * unitDetailsMap. Both maps use String keys, and nothing links the two maps or checks them against
 * each other.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

@SuppressWarnings("unused")
public class ESSNonHomeStoreDetailsMap extends ESSResponseData{
	
	@SerializedName("unitContactInfoDataMap")
	private HashMap<String,ESSNonHomeContactInfoData> nonHomeContactInfoDataMap;

	@SerializedName ("unitDetailsMap")
	private HashMap<String, ESSNonHomeUnitDetailsData> nonHomeUnitDetailsDataMap;
	
	

	/**
	 * Returns the stored map itself, so changes a caller makes are seen by this object; it is null
	 * when the JSON lacked the key, since the field has no initializer.
	 */
	public HashMap<String, ESSNonHomeContactInfoData> getNonHomeContactInfoDataMap() {
		return nonHomeContactInfoDataMap;
	}

	public HashMap<String, ESSNonHomeUnitDetailsData> getNonHomeUnitDetailsDataMap() {
		return nonHomeUnitDetailsDataMap;
	}

	public void setNonHomeContactInfoDataMap(
			HashMap<String, ESSNonHomeContactInfoData> nonHomeContactInfoDataMap) {
		this.nonHomeContactInfoDataMap = nonHomeContactInfoDataMap;
	}

	public void setNonHomeUnitDetailsDataMap(
			HashMap<String, ESSNonHomeUnitDetailsData> nonHomeUnitDetailsDataMap) {
		this.nonHomeUnitDetailsDataMap = nonHomeUnitDetailsDataMap;
	}


	
}
