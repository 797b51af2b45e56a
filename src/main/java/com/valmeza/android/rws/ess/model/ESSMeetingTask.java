/*
 * Describes one task item nested in a meeting-and-task entry's wTasks list. Gson maps each field
 * from its JSON key through the annotations, and the getters and setters pass values through.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSMeetingTask implements Serializable {

    /**
     * A fixed version number keeps Java deserialization of stored instances working after
     * compatible edits such as adding a field. Changing it makes older streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;


    @SerializedName("activityType")
    private String activityType;


    @SerializedName("duration")
	private int duration;
	
	
	@SerializedName("genShiftId")
	private int genShiftId;
	
	
	@SerializedName("iterationType")
	private int iterationType;
	
	
	@SerializedName("shiftSeqNo")
	private int shiftSeqNo;
	
	
	/**
	 * The key is spelled staffGrpId here, while the enclosing entry uses staffGroupId; keep each
	 * annotation matching its own payload.
	 */
	@SerializedName("staffGrpId")
	private String staffGrpId;
	
	
	@SerializedName("startTime")
	private int startTime;
	
	
	/**
	 * Unlike the string effectiveTaskId on the enclosing entry, taskId is an int, so a missing key
	 * reads as 0.
	 */
	@SerializedName("taskId")
	private int taskId;
	
	
	@SerializedName("unitSkey")
	private int unitSkey;

	
	@SerializedName("weekInd")
	private int weekInd;
	
	public String getActivityType() {
		return activityType;
	}

	public int getDuration() {
		return duration;
	}

	public int getGenShiftId() {
		return genShiftId;
	}

	public int getIterationType() {
		return iterationType;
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

	public int getTaskId() {
		return taskId;
	}

	public int getUnitSkey() {
		return unitSkey;
	}

	public int getWeekInd() {
		return weekInd;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setGenShiftId(int genShiftId) {
		this.genShiftId = genShiftId;
	}

	public void setIterationType(int iterationType) {
		this.iterationType = iterationType;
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

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public void setUnitSkey(int unitSkey) {
		this.unitSkey = unitSkey;
	}

	public void setWeekInd(int weekInd) {
		this.weekInd = weekInd;
	}


}
