/*
 * Holds one absence entry that Gson maps from JSON through the @SerializedName keys, plus a copy
 * constructor for duplicating an existing entry. There is no no-argument constructor, and Gson
 * cannot call the copy constructor. Gson therefore creates instances without running any
 * constructor and then sets the fields directly.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EssAbsenceCalendar implements Serializable{
	@SerializedName("personId")
	private int personId;

	@SerializedName("employeeName")
	private String employeeName;

	@SerializedName("employeeHomeDeptId")
	private String employeeHomeDeptId;

	@SerializedName("requestNo")
	private int requestNo;

	@SerializedName("requestType")
	private String requestType;

	@SerializedName("requestStatus")
	private String requestStatus;

	/**
	 * Like endDateSkey, this is kept as a String, unlike the int date keys in the other models.
	 * Gson turns a JSON number here into its text form, so comparing these values is textual
	 * unless they are parsed first; for example, "9" sorts after "10".
	 */
	@SerializedName("startDateSkey")
	private String startDateSkey;

	@SerializedName("endDateSkey")
	private String endDateSkey;

	/**
	 * No relation between startTime, endTime and duration is computed or checked here. Each value
	 * comes from its own JSON key.
	 */
	@SerializedName("startTime")
	private int startTime;

	@SerializedName("endTime")
	private int endTime;

	@SerializedName("duration")
	private int duration;

	@SerializedName("reason")
	private String reason;

	@SerializedName("publicHoliday")
	private String publicHoliday;

	/**
	 * Copies every field one by one, which Java allows because private access is per class, not
	 * per instance. The copy is shallow, but all reference fields are immutable Strings, so a
	 * later setter call on either object leaves the other unchanged. Passing null throws
	 * NullPointerException at the first field read.
	 */
	public EssAbsenceCalendar(EssAbsenceCalendar absenceCalendar) {
		this.personId=absenceCalendar.personId;
		this.employeeName=absenceCalendar.employeeName;
		this.employeeHomeDeptId=absenceCalendar.employeeHomeDeptId;
		this.requestNo=absenceCalendar.requestNo;
		this.requestType=absenceCalendar.requestType;
		this.requestStatus=absenceCalendar.requestStatus;
		this.startDateSkey=absenceCalendar.startDateSkey;
		this.endDateSkey=absenceCalendar.endDateSkey;
		this.startTime=absenceCalendar.startTime;
		this.endTime=absenceCalendar.endTime;
		this.duration=absenceCalendar.duration;
		this.reason=absenceCalendar.reason;
		this.publicHoliday=absenceCalendar.publicHoliday;
	}

	public int getDuration() {
		return duration;
	}

	public String getEmployeeHomeDeptId() {
		return employeeHomeDeptId;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public String getEndDateSkey() {
		return endDateSkey;
	}

	public int getEndTime() {
		return endTime;
	}

	public int getPersonId() {
		return personId;
	}

	public String getPublicHoliday() {
		return publicHoliday;
	}

	public String getReason() {
		return reason;
	}

	public int getRequestNo() {
		return requestNo;
	}

	public String getRequestStatus() {
		return requestStatus;
	}

	public String getRequestType() {
		return requestType;
	}

	public String getStartDateSkey() {
		return startDateSkey;
	}

	public int getStartTime() {
		return startTime;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setEmployeeHomeDeptId(String employeeHomeDeptId) {
		this.employeeHomeDeptId = employeeHomeDeptId;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public void setEndDateSkey(String endDateSkey) {
		this.endDateSkey = endDateSkey;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public void setPersonId(int personId) {
		this.personId = personId;
	}

	public void setPublicHoliday(String publicHoliday) {
		this.publicHoliday = publicHoliday;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setRequestNo(int requestNo) {
		this.requestNo = requestNo;
	}

	public void setRequestStatus(String requestStatus) {
		this.requestStatus = requestStatus;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public void setStartDateSkey(String startDateSkey) {
		this.startDateSkey = startDateSkey;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}
	
	
}
