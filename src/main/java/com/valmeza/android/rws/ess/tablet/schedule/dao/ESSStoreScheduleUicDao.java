/*
 * Carries the default department and status filters for a store schedule screen, read by Gson from
 * JSON.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ESSStoreScheduleUicDao implements Serializable {
	@SerializedName("defaultDepartmentFilter")
	private String defaultDepartmentFilter;
	/**
	 * Null when the key is absent and empty when the JSON array is empty, so the two cases stay
	 * distinct. The list is stored and returned by reference, not copied.
	 */
	@SerializedName("defaultStatusFilter")
	private List<String> defaultStatusFilter;
	public String getDefaultDepartmentFilter() {
		return defaultDepartmentFilter;
	}
	public List<String> getDefaultStatusFilter() {
		return defaultStatusFilter;
	}
	public void setDefaultDepartmentFilter(String defaultDepartmentFilter) {
		this.defaultDepartmentFilter = defaultDepartmentFilter;
	}
	public void setDefaultStatusFilter(List<String> defaultStatusFilter) {
		this.defaultStatusFilter = defaultStatusFilter;
	}	
}
