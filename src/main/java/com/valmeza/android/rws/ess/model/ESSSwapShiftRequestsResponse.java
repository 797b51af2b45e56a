package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ESSSwapShiftRequestsResponse implements Serializable {
	@SerializedName("shiftSequenceNo")
	private int				shiftSequenceNo;
	@SerializedName("requestNo")
	private int				requestNo;
	@SerializedName("requestType")
	private String			requestType;
	/**
	 * requestedOn and requestorShiftStartDate are long, while the start time and the durations are
	 * int. Gson rejects a number that does not fit the declared type, so narrowing one of these
	 * can make parsing fail.
	 */
	@SerializedName("requestedOn")
	private long			requestedOn;
	@SerializedName("requestorId")
	private int				requestorId;
	@SerializedName("requestorName")
	private String			requestorName;
	@SerializedName("requestorStaffGroup")
	private String			requestorStaffGroup;
	@SerializedName("requestorNotes")
	private String			requestorNotes;
	@SerializedName("requestorDepartment")
	private String			requestorDepartment;
	@SerializedName("requestorShiftStartDate")
	private long			requestorShiftStartDate;
	@SerializedName("requestorShiftStartTime")
	private int				requestorShiftStartTime;
	@SerializedName("requestorShiftDuration")
	private int				requestorShiftDuration;
	@SerializedName("numResponses")
	private int				numResponses;
	/**
	 * This is null when the payload has no requestorTasks key. The getter and setter pass the list
	 * itself, not a copy, so a caller's changes show up in this object.
	 */
	@SerializedName("requestorTasks")
	private ArrayList<ESSMeetingTask>	requestorTasks;
	/**
	 * startTime, endTime and duration are stored independently. No setter here derives one from
	 * the others, so a caller that changes one must update the rest itself.
	 */
	@SerializedName("startTime")
	private int 			startTime;
	@SerializedName("endTime")
	private int 			endTime;
	@SerializedName("duration")
	private int 			duration;
	/**
	 * @return the shiftSequenceNo
	 */
	public int getShiftSequenceNo() {
		return shiftSequenceNo;
	}
	/**
	 * @return the requestNo
	 */
	public int getRequestNo() {
		return requestNo;
	}
	/**
	 * @return the requestType
	 */
	public String getRequestType() {
		return requestType;
	}
	/**
	 * @return the requestedOn
	 */
	public long getRequestedOn() {
		return requestedOn;
	}
	/**
	 * @return the requestorId
	 */
	public int getRequestorId() {
		return requestorId;
	}
	/**
	 * @return the requestorName
	 */
	public String getRequestorName() {
		return requestorName;
	}
	/**
	 * @return the requestorStaffGroup
	 */
	public String getRequestorStaffGroup() {
		return requestorStaffGroup;
	}
	/**
	 * @return the requestorNotes
	 */
	public String getRequestorNotes() {
		return requestorNotes;
	}
	/**
	 * @return the requestorDepartment
	 */
	public String getRequestorDepartment() {
		return requestorDepartment;
	}
	/**
	 * @return the requestorShiftStartDate
	 */
	public long getRequestorShiftStartDate() {
		return requestorShiftStartDate;
	}
	/**
	 * @return the requestorShiftStartTime
	 */
	public int getRequestorShiftStartTime() {
		return requestorShiftStartTime;
	}
	/**
	 * @return the requestorShiftDuration
	 */
	public int getRequestorShiftDuration() {
		return requestorShiftDuration;
	}
	/**
	 * @return the numResponses
	 */
	public int getNumResponses() {
		return numResponses;
	}
	/**
	 * @return the requestorTasks
	 */
	public ArrayList<ESSMeetingTask> getRequestorTasks() {
		return requestorTasks;
	}
	/**
	 * @return the startTime
	 */
	public int getStartTime() {
		return startTime;
	}
	/**
	 * @return the endTime
	 */
	public int getEndTime() {
		return endTime;
	}
	/**
	 * @return the duration
	 */
	public int getDuration() {
		return duration;
	}
	/**
	 * @param shiftSequenceNo the shiftSequenceNo to set
	 */
	public void setShiftSequenceNo(int shiftSequenceNo) {
		this.shiftSequenceNo = shiftSequenceNo;
	}
	/**
	 * @param requestNo the requestNo to set
	 */
	public void setRequestNo(int requestNo) {
		this.requestNo = requestNo;
	}
	/**
	 * @param requestType the requestType to set
	 */
	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}
	/**
	 * @param requestedOn the requestedOn to set
	 */
	public void setRequestedOn(long requestedOn) {
		this.requestedOn = requestedOn;
	}
	/**
	 * @param requestorId the requestorId to set
	 */
	public void setRequestorId(int requestorId) {
		this.requestorId = requestorId;
	}
	/**
	 * @param requestorName the requestorName to set
	 */
	public void setRequestorName(String requestorName) {
		this.requestorName = requestorName;
	}
	/**
	 * @param requestorStaffGroup the requestorStaffGroup to set
	 */
	public void setRequestorStaffGroup(String requestorStaffGroup) {
		this.requestorStaffGroup = requestorStaffGroup;
	}
	/**
	 * @param requestorNotes the requestorNotes to set
	 */
	public void setRequestorNotes(String requestorNotes) {
		this.requestorNotes = requestorNotes;
	}
	/**
	 * @param requestorDepartment the requestorDepartment to set
	 */
	public void setRequestorDepartment(String requestorDepartment) {
		this.requestorDepartment = requestorDepartment;
	}
	/**
	 * @param requestorShiftStartDate the requestorShiftStartDate to set
	 */
	public void setRequestorShiftStartDate(long requestorShiftStartDate) {
		this.requestorShiftStartDate = requestorShiftStartDate;
	}
	/**
	 * @param requestorShiftStartTime the requestorShiftStartTime to set
	 */
	public void setRequestorShiftStartTime(int requestorShiftStartTime) {
		this.requestorShiftStartTime = requestorShiftStartTime;
	}
	/**
	 * @param requestorShiftDuration the requestorShiftDuration to set
	 */
	public void setRequestorShiftDuration(int requestorShiftDuration) {
		this.requestorShiftDuration = requestorShiftDuration;
	}
	/**
	 * @param numResponses the numResponses to set
	 */
	public void setNumResponses(int numResponses) {
		this.numResponses = numResponses;
	}
	/**
	 * @param requestorTasks the requestorTasks to set
	 */
	public void setRequestorTasks(ArrayList<ESSMeetingTask> requestorTasks) {
		this.requestorTasks = requestorTasks;
	}
	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}
	/**
	 * @param duration the duration to set
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}
	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}
}
