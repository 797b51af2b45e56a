/*
 * Holds one entry of profile context day data: three status Strings, a typed list of release
 * units, a time-off object and nine fields typed Object whose shape the class does not fix.
 * Getters return the stored references, and setters assign values without copying or checks.
 */
package com.valmeza.android.rws.ess.model;

import java.util.ArrayList;

public class ESSProfileDayInfoData {

	/**
	 * Object-typed fields accept any value, so a caller must check the runtime type and cast
	 * before use. When Gson fills such a field from JSON, an object becomes a map, an array
	 * becomes a list and a number becomes a Double.
	 */
	private Object assignedDepartments;
	private Object assignedDepartmentsToNameMap;
	private Object assignedSecStaffGroups;
	private Object assignedStaffGroups;
	private Object availabilityDetails;
	/**
	 * The three status fields are free-form Strings; nothing here limits them to a fixed set of
	 * values.
	 */
	private String availabilityReason;
	private String availabilityStatus;
	private String employeeStatus;
	private Object onCallAvailabilityDetails;
	private Object preferedAvailabilityDetails;
	/**
	 * releaseUnits is typed, so its elements are ESSUnitBasicDetailsData; getReleaseUnits returns
	 * the stored list itself, or null when unset.
	 */
	private ArrayList<ESSUnitBasicDetailsData> releaseUnits;
	private Object shareUnits;
	/**
	 * timeOff is a single ESSTimeOff object and is null until set.
	 */
	private ESSTimeOff timeOff;
	private Object transferUnit;

	public Object getAssignedDepartments() {
		return assignedDepartments;
	}

	public Object getAssignedDepartmentsToNameMap() {
		return assignedDepartmentsToNameMap;
	}

	public Object getAssignedSecStaffGroups() {
		return assignedSecStaffGroups;
	}

	public Object getAssignedStaffGroups() {
		return assignedStaffGroups;
	}

	public Object getAvailabilityDetails() {
		return availabilityDetails;
	}

	public String getAvailabilityReason() {
		return availabilityReason;
	}

	public String getAvailabilityStatus() {
		return availabilityStatus;
	}

	public String getEmployeeStatus() {
		return employeeStatus;
	}

	public Object getOnCallAvailabilityDetails() {
		return onCallAvailabilityDetails;
	}

	public Object getPreferedAvailabilityDetails() {
		return preferedAvailabilityDetails;
	}

	public ArrayList<ESSUnitBasicDetailsData> getReleaseUnits() {
		return releaseUnits;
	}

	public Object getShareUnits() {
		return shareUnits;
	}

	public ESSTimeOff getTimeOff() {
		return timeOff;
	}

	public Object getTransferUnit() {
		return transferUnit;
	}

	public void setAssignedDepartments(Object assignedDepartments) {
		this.assignedDepartments = assignedDepartments;
	}

	public void setAssignedDepartmentsToNameMap(Object assignedDepartmentsToNameMap) {
		this.assignedDepartmentsToNameMap = assignedDepartmentsToNameMap;
	}

	public void setAssignedSecStaffGroups(Object assignedSecStaffGroups) {
		this.assignedSecStaffGroups = assignedSecStaffGroups;
	}

	public void setAssignedStaffGroups(Object assignedStaffGroups) {
		this.assignedStaffGroups = assignedStaffGroups;
	}

	public void setAvailabilityDetails(Object availabilityDetails) {
		this.availabilityDetails = availabilityDetails;
	}

	public void setAvailabilityReason(String availabilityReason) {
		this.availabilityReason = availabilityReason;
	}

	public void setAvailabilityStatus(String availabilityStatus) {
		this.availabilityStatus = availabilityStatus;
	}

	public void setEmployeeStatus(String employeeStatus) {
		this.employeeStatus = employeeStatus;
	}

	public void setOnCallAvailabilityDetails(Object onCallAvailabilityDetails) {
		this.onCallAvailabilityDetails = onCallAvailabilityDetails;
	}

	public void setPreferedAvailabilityDetails(Object preferedAvailabilityDetails) {
		this.preferedAvailabilityDetails = preferedAvailabilityDetails;
	}

	public void setReleaseUnits(ArrayList<ESSUnitBasicDetailsData> releaseUnits) {
		this.releaseUnits = releaseUnits;
	}

	/**
	 * shareUnits and transferUnit are typed Object, unlike releaseUnits, so their contents need
	 * the same runtime type checks.
	 */
	public void setShareUnits(Object shareUnits) {
		this.shareUnits = shareUnits;
	}

	public void setTimeOff(ESSTimeOff timeOff) {
		this.timeOff = timeOff;
	}

	public void setTransferUnit(Object transferUnit) {
		this.transferUnit = transferUnit;
	}
}
