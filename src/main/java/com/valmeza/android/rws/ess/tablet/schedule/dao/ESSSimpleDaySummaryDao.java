/*
 * Summarises one day as a set of independent flags, plus the publish state, start date and
 * transfer unit. Gson fills the fields from the JSON keys in the annotations. A flag whose key is
 * missing reads false, so to callers an absent flag looks the same as an explicit false. The class
 * holds no logic, and nothing stops dayOff, schedule and timeOff from all being true at once.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSSimpleDaySummaryDao implements Serializable {
	@SerializedName("schedulePublishTime")
	private String schedulePublishTime;
	/**
	 * The field keeps the is prefix to match its JSON key. Its accessor pair is
	 * isSchedulePublished and setSchedulePublished, following the bean naming pattern for
	 * booleans.
	 */
	@SerializedName("isSchedulePublished")
	private boolean isSchedulePublished;
	/**
	 * An int, unlike the String publish time, so the day arrives as a number that this class
	 * passes through unchanged.
	 */
	@SerializedName("startDate")
	private int startDate;
	/**
	 * Null when the key is missing.
	 */
	@SerializedName("transferUnit")
	private String transferUnit;
	@SerializedName("advertisedShiftRequests")
	private boolean advertisedShiftRequests;
	@SerializedName("blackOut")
	private boolean blackOut;
	@SerializedName("dayOff")
	private boolean dayOff;
	@SerializedName("extraWorkRequests")
	private boolean extraWorkRequests;
	@SerializedName("responsesToAdvertisedShifts")
	private boolean responsesToAdvertisedShifts;
	@SerializedName("responsesToAvailableShifts")
	private boolean responsesToAvailableShifts;
	@SerializedName("responsesToExtraWorkRequests")
	private boolean responsesToExtraWorkRequests;
	@SerializedName("responsesToSwapShiftRequests")
	private boolean responsesToSwapShiftRequests;
	@SerializedName("schedule")
	private boolean schedule;
	@SerializedName("swapShiftRequests")
	private boolean swapShiftRequests;
	@SerializedName("timeOff")
	private boolean timeOff;
	public String getSchedulePublishTime() {
		return schedulePublishTime;
	}
	public int getStartDate() {
		return startDate;
	}
	public String getTransferUnit() {
		return transferUnit;
	}
	public boolean isAdvertisedShiftRequests() {
		return advertisedShiftRequests;
	}
	public boolean isBlackOut() {
		return blackOut;
	}
	public boolean isDayOff() {
		return dayOff;
	}
	public boolean isExtraWorkRequests() {
		return extraWorkRequests;
	}
	public boolean isResponsesToAdvertisedShifts() {
		return responsesToAdvertisedShifts;
	}
	public boolean isResponsesToAvailableShifts() {
		return responsesToAvailableShifts;
	}
	public boolean isResponsesToExtraWorkRequests() {
		return responsesToExtraWorkRequests;
	}
	public boolean isResponsesToSwapShiftRequests() {
		return responsesToSwapShiftRequests;
	}
	public boolean isSchedule() {
		return schedule;
	}
	public boolean isSchedulePublished() {
		return isSchedulePublished;
	}
	public boolean isSwapShiftRequests() {
		return swapShiftRequests;
	}
	public boolean isTimeOff() {
		return timeOff;
	}
	public void setAdvertisedShiftRequests(boolean advertisedShiftRequests) {
		this.advertisedShiftRequests = advertisedShiftRequests;
	}
	public void setBlackOut(boolean blackOut) {
		this.blackOut = blackOut;
	}
	public void setDayOff(boolean dayOff) {
		this.dayOff = dayOff;
	}
	public void setExtraWorkRequests(boolean extraWorkRequests) {
		this.extraWorkRequests = extraWorkRequests;
	}
	public void setResponsesToAdvertisedShifts(boolean responsesToAdvertisedShifts) {
		this.responsesToAdvertisedShifts = responsesToAdvertisedShifts;
	}
	public void setResponsesToAvailableShifts(boolean responsesToAvailableShifts) {
		this.responsesToAvailableShifts = responsesToAvailableShifts;
	}
	public void setResponsesToExtraWorkRequests(
			boolean responsesToExtraWorkRequests) {
		this.responsesToExtraWorkRequests = responsesToExtraWorkRequests;
	}
	public void setResponsesToSwapShiftRequests(boolean responsesToSwapShiftRequests) {
		this.responsesToSwapShiftRequests = responsesToSwapShiftRequests;
	}
	public void setSchedule(boolean schedule) {
		this.schedule = schedule;
	}
	public void setSchedulePublishTime(String schedulePublishTime) {
		this.schedulePublishTime = schedulePublishTime;
	}
	/**
	 * Sets the field named isSchedulePublished. Gson does not use this method and writes the field
	 * directly.
	 */
	public void setSchedulePublished(boolean isSchedulePublished) {
		this.isSchedulePublished = isSchedulePublished;
	}
	public void setStartDate(int startDate) {
		this.startDate = startDate;
	}
	public void setSwapShiftRequests(boolean swapShiftRequests) {
		this.swapShiftRequests = swapShiftRequests;
	}
	public void setTimeOff(boolean timeOff) {
		this.timeOff = timeOff;
	}
	public void setTransferUnit(String transferUnit) {
		this.transferUnit = transferUnit;
	}	
}
