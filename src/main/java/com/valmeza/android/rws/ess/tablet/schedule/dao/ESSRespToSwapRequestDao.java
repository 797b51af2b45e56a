/*
 * Holds one response to a swap request as Gson reads it from JSON. Gson matches each field to the
 * key in its @SerializedName annotation and fills it by reflection, without calling the setters.
 * Values are stored exactly as given: nothing ties startTime, endTime and duration together, or
 * links the requestor shift fields to each other, so a caller that needs them consistent must
 * check them itself. Keys missing from the JSON leave int and long fields at 0 and String and List
 * fields at null.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ESSRespToSwapRequestDao implements Serializable{
	@SerializedName("duration")
	private int duration;
	@SerializedName("startTime")
	private int startTime;
	@SerializedName("endTime")
	private int endTime;
	/**
	 * The list comes straight from the JSON array, so it is null when the key is absent and empty
	 * when the array is empty. Its elements are ESSMeetingTaskDao objects built in the same Gson
	 * pass.
	 */
	@SerializedName("requestorTasks")
	private List<ESSMeetingTaskDao> requestorTasks;
	@SerializedName("requestorShiftStartTime")
	private int requestorShiftStartTime;
	/**
	 * A long, unlike the int start time beside it, so the date and the time of the requestor's
	 * shift sit in separate fields and nothing here combines them.
	 */
	@SerializedName("requestorShiftStartDate")
	private long requestorShiftStartDate;
	@SerializedName("requestorShiftDuration")
	private int requestorShiftDuration;
	@SerializedName("requestorNotes")
	private String requestorNotes;
	@SerializedName("requestorId")
	private int requestorId;
	@SerializedName("requestorName")
	private String requestorName;
	@SerializedName("requestNo")
	private int requestNo;
	@SerializedName("requestorStaffGroup")
	private String requestorStaffGroup;
	/**
	 * Stored as sent; the class does not count anything to produce it and does not compare it with
	 * any list it holds.
	 */
	@SerializedName("numResponses")
	private int numResponses;
	@SerializedName("requestType")
	private String requestType;
	@SerializedName("requestorDepartment")
	private String requestorDepartment;
	@SerializedName("requestedOn")
	private long requestedOn;
	@SerializedName("shiftSequenceNo")
	private int shiftSequenceNo;
	public int getDuration() {
		return duration;
	}
	public int getEndTime() {
		return endTime;
	}
	public int getNumResponses() {
		return numResponses;
	}
	public int getRequestNo() {
		return requestNo;
	}
	public String getRequestType() {
		return requestType;
	}
	public long getRequestedOn() {
		return requestedOn;
	}
	public String getRequestorDepartment() {
		return requestorDepartment;
	}
	public int getRequestorId() {
		return requestorId;
	}
	public String getRequestorName() {
		return requestorName;
	}
	public String getRequestorNotes() {
		return requestorNotes;
	}
	public int getRequestorShiftDuration() {
		return requestorShiftDuration;
	}
	public long getRequestorShiftStartDate() {
		return requestorShiftStartDate;
	}
	public int getRequestorShiftStartTime() {
		return requestorShiftStartTime;
	}
	public String getRequestorStaffGroup() {
		return requestorStaffGroup;
	}
	/**
	 * Returns the stored list itself, not a copy, so adding or removing items through the result
	 * changes this object.
	 */
	public List<ESSMeetingTaskDao> getRequestorTasks() {
		return requestorTasks;
	}
	public int getShiftSequenceNo() {
		return shiftSequenceNo;
	}
	public int getStartTime() {
		return startTime;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}
	public void setNumResponses(int numResponses) {
		this.numResponses = numResponses;
	}
	public void setRequestNo(int requestNo) {
		this.requestNo = requestNo;
	}
	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}
	public void setRequestedOn(long requestedOn) {
		this.requestedOn = requestedOn;
	}
	public void setRequestorDepartment(String requestorDepartment) {
		this.requestorDepartment = requestorDepartment;
	}
	public void setRequestorId(int requestorId) {
		this.requestorId = requestorId;
	}
	public void setRequestorName(String requestorName) {
		this.requestorName = requestorName;
	}
	public void setRequestorNotes(String requestorNotes) {
		this.requestorNotes = requestorNotes;
	}
	public void setRequestorShiftDuration(int requestorShiftDuration) {
		this.requestorShiftDuration = requestorShiftDuration;
	}
	public void setRequestorShiftStartDate(long requestorShiftStartDate) {
		this.requestorShiftStartDate = requestorShiftStartDate;
	}
	public void setRequestorShiftStartTime(int requestorShiftStartTime) {
		this.requestorShiftStartTime = requestorShiftStartTime;
	}
	public void setRequestorStaffGroup(String requestorStaffGroup) {
		this.requestorStaffGroup = requestorStaffGroup;
	}
	/**
	 * Keeps the caller's list reference as it is, so later changes to that list show through
	 * getRequestorTasks.
	 */
	public void setRequestorTasks(List<ESSMeetingTaskDao> requestorTasks) {
		this.requestorTasks = requestorTasks;
	}
	public void setShiftSequenceNo(int shiftSequenceNo) {
		this.shiftSequenceNo = shiftSequenceNo;
	}
	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}
}
