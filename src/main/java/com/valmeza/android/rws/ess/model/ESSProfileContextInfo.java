/*
 * Holds a map from String keys to ESSProfileDayInfoData; the getter returns the map itself, so a
 * caller's edits change this object's state.
 */
package com.valmeza.android.rws.ess.model;

import java.util.HashMap;

public class ESSProfileContextInfo {

	private HashMap<String, ESSProfileDayInfoData> dayInfoDataMap;

	public HashMap<String, ESSProfileDayInfoData> getDayInfoDataMap() {
		return dayInfoDataMap;
	}

	public void setDayInfoDataMap(HashMap<String, ESSProfileDayInfoData> dayInfoDataMap) {
		this.dayInfoDataMap = dayInfoDataMap;
	}
}
