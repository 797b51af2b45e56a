/*
 * Describes one shift-related request as read by Gson, combining request bookkeeping (number,
 * type, status, requestor, notes) with the shift's date, times, unit and attached tasks. It
 * implements Serializable, so Java serialization walks every field, including the nested
 * ESSLoggedInUserResponseShift, ESSSwapShiftRequestDetails and ESSMeetingTask objects.
 * ESSOtherShiftRequestList keeps instances of it in four lists. Each method only reads or assigns
 * one field.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * For Java serialization to succeed, the class of every non-null nested object here must itself be
 * Serializable, otherwise writing the instance throws NotSerializableException.
 */
public class ESSOtherShiftRequest implements Serializable {

	@SerializedName("actionFlag")
	private String actionFlag;

	@SerializedName("approverNotes")
	private String approverNotes;

	/**
	 * Both request dates use boxed Long, so an absent or null JSON value stays null rather than 0,
	 * and unboxing one into a long without a null check throws NullPointerException.
	 */
	@SerializedName("displayRequestDate")
	private Long displayRequestDate;

	/**
	 * duration, startTime and endTime are separate ints stored as sent; nothing here derives
	 * duration from the start and end values or checks that they agree.
	 */
	@SerializedName("duration")
	private int duration;

	@SerializedName("endTime")
	private int endTime;

	/**
	 * isDerived is a String, not a boolean, so its value is kept as the JSON text and must be
	 * compared as text.
	 */
	@SerializedName("isDerived")
	private String isDerived;
	
	@SerializedName("iterationType")
	private int iterationType;

	@SerializedName("loggedInUserResponseObj")
	private ESSLoggedInUserResponseShift loggedInUserResponseObj;

	@SerializedName("numResponses")
	private int numResponses;

	@SerializedName("requestDate")
	private Long requestDate;

	/**
	 * Gson always builds the declared type ESSSwapShiftRequestDetails here, whatever requestType
	 * holds.
	 */
	@SerializedName("requestDetails")
	private ESSSwapShiftRequestDetails requestDetails;

	@SerializedName("requestNo")
	private int requestNo;

	@SerializedName("requestStatus")
	private String requestStatus;

	@SerializedName("requestType")
	private String requestType;

	@SerializedName("requestorId")
	private int requestorId;

	@SerializedName("requestorName")
	private String requestorName;

	@SerializedName("requestorNotes")
	private String requestorNotes;

	/**
	 * shiftDate is an int while requestDate and displayRequestDate are Long, so the date fields
	 * cannot be mixed without conversion.
	 */
	@SerializedName("shiftDate")
	private int shiftDate;

	@SerializedName("shiftNoteCount")
	private int shiftNoteCount;

	@SerializedName("shiftSeqNo")
	private int shiftSeqNo;

	@SerializedName("staffGrpId")
	private String staffGrpId;

	@SerializedName("startTime")
	private int startTime;

	@SerializedName("unitId")
	private String unitId;

	@SerializedName("unitSkey")
	private int unitSkey;

	/**
	 * The JSON key is taskList, but the field and its accessors getwTasks and setwTasks use the
	 * name wTasks; the list is null when the key is absent, since the field has no initializer.
	 */
	@SerializedName("taskList")
	private ArrayList<ESSMeetingTask> wTasks;

	@SerializedName("weekInd")
	private int weekInd;

	/**
	 * The accessors are isSubHdr and setSubHdr, so tools that follow JavaBeans naming see a
	 * property called subHdr, while Gson still uses the JSON key isSubHdr.
	 */
	@SerializedName("isSubHdr")
	private boolean isSubHdr;

	public String getActionFlag() {
		return actionFlag;
	}

	public String getApproverNotes() {
		return approverNotes;
	}

	public Long getDisplayRequestDate() {
		return displayRequestDate;
	}

	public int getDuration() {
		return duration;
	}

	public int getEndTime() {
		return endTime;
	}

	public String getIsDerived() {
		return isDerived;
	}

	public int getIterationType() {
		return iterationType;
	}

	public ESSLoggedInUserResponseShift getLoggedInUserResponseObj() {
		return loggedInUserResponseObj;
	}

	public int getNumResponses() {
		return numResponses;
	}

	public Long getRequestDate() {
		return requestDate;
	}

	public ESSSwapShiftRequestDetails getRequestDetails() {
		return requestDetails;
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

	public int getRequestorId() {
		return requestorId;
	}

	public String getRequestorName() {
		return requestorName;
	}

	public String getRequestorNotes() {
		return requestorNotes;
	}

	public int getShiftDate() {
		return shiftDate;
	}

	public int getShiftNoteCount() {
		return shiftNoteCount;
	}

	public int getShiftSeqNo() {
		return shiftSeqNo;
	}

	public String getStaffGrpId() {
		return staffGrpId;
	}

	public int getStartTime() {
		return startTime;
	}

	public String getUnitId() {
		return unitId;
	}

	public int getUnitSkey() {
		return unitSkey;
	}

	public int getWeekInd() {
		return weekInd;
	}

	/**
	 * Returns the stored list itself, so adding or removing tasks through it changes this request.
	 */
	public ArrayList<ESSMeetingTask> getwTasks() {
		return wTasks;
	}

	public boolean isSubHdr() {
		return isSubHdr;
	}

	public void setActionFlag(String actionFlag) {
		this.actionFlag = actionFlag;
	}

	public void setApproverNotes(String approverNotes) {
		this.approverNotes = approverNotes;
	}

	public void setDisplayRequestDate(Long displayRequestDate) {
		this.displayRequestDate = displayRequestDate;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public void setIsDerived(String isDerived) {
		this.isDerived = isDerived;
	}

	public void setIterationType(int iterationType) {
		this.iterationType = iterationType;
	}

	public void setLoggedInUserResponseObj(ESSLoggedInUserResponseShift loggedInUserResponseObj) {
		this.loggedInUserResponseObj = loggedInUserResponseObj;
	}

	public void setNumResponses(int numResponses) {
		this.numResponses = numResponses;
	}

	public void setRequestDate(Long requestDate) {
		this.requestDate = requestDate;
	}

	public void setRequestDetails(ESSSwapShiftRequestDetails requestDetails) {
		this.requestDetails = requestDetails;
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

	public void setRequestorId(int requestorId) {
		this.requestorId = requestorId;
	}

	public void setRequestorName(String requestorName) {
		this.requestorName = requestorName;
	}

	public void setRequestorNotes(String requestorNotes) {
		this.requestorNotes = requestorNotes;
	}

	public void setShiftDate(int shiftDate) {
		this.shiftDate = shiftDate;
	}

	public void setShiftNoteCount(int shiftNoteCount) {
		this.shiftNoteCount = shiftNoteCount;
	}

	public void setShiftSeqNo(int shiftSeqNo) {
		this.shiftSeqNo = shiftSeqNo;
	}

	public void setStaffGrpId(String staffGrpId) {
		this.staffGrpId = staffGrpId;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public void setSubHdr(boolean isSubHdr) {
		this.isSubHdr = isSubHdr;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public void setUnitSkey(int unitSkey) {
		this.unitSkey = unitSkey;
	}

	public void setWeekInd(int weekInd) {
		this.weekInd = weekInd;
	}

	public void setwTasks(ArrayList<ESSMeetingTask> wTasks) {
		this.wTasks = wTasks;
	}

}
