/*
 * Plain holder for one dashboard shift: unit identity and coordinates, a start date and time, a
 * duration, and a list of ESSMeetingTask items, each reachable only through its getter and setter.
 * Unlike the annotated models beside it, no field has @SerializedName, so any Gson mapping would
 * use the Java field names as JSON keys, and renaming a field would change its key.
 */
package com.valmeza.android.rws.ess.model;

import java.util.ArrayList;

public class ESSDashboardShiftData {
	private int duration;
	private long startDate;
	private int startTime;
	private String unitId;
	private float unitLatitude;
	private float unitLongitude;
	private String unitName;
	private ArrayList<ESSMeetingTask> wtasks;
	
	
	public int getDuration() {
		return duration;
	}
	public long getStartDate() {
		return startDate;
	}
	public int getStartTime() {
		return startTime;
	}
	public String getUnitId() {
		return unitId;
	}
	public float getUnitLatitude() {
		return unitLatitude;
	}
	public float getUnitLongitude() {
		return unitLongitude;
	}
	public String getUnitName() {
		return unitName;
	}
	public ArrayList<ESSMeetingTask> getWtasks() {
		return wtasks;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}
	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}
	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}
	public void setUnitLatitude(float unitLatitude) {
		this.unitLatitude = unitLatitude;
	}
	public void setUnitLongitude(float unitLongitude) {
		this.unitLongitude = unitLongitude;
	}
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	public void setWtasks(ArrayList<ESSMeetingTask> wtasks) {
		this.wtasks = wtasks;
	}
}
