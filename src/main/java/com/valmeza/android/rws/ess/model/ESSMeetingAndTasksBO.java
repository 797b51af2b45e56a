/*
 * Holds one meeting-or-task entry as deserialized from JSON by Gson, including nested task items
 * in wTasks and a map of per-staff-group durations. Gson fills the fields directly by their
 * annotated keys, and the getters and setters only pass values through. Both collections are
 * returned and stored by reference, so edits made through a getter change this object.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ESSMeetingAndTasksBO extends ESSResponseData implements Serializable{

    /**
     * Several fields differ in name or case from their JSON keys, such as preassignmentshift,
     * staffGroupLevelEffDuration and wTasks. The annotation string is what binds them, so keep it
     * exact when renaming a field.
     */
    @SerializedName("effectiveTaskId")
    private String effectiveTaskId;

    /**
     * Counts such as alertCount, noteCount and numOfResponses are taken as sent; nothing here
     * keeps them in step with any list.
     */
    @SerializedName("alertCount")
	private int alertCount;

    @SerializedName("applyBreakRules")
	private String applyBreakRules;

    @SerializedName("assignedTo")
	private int assignedTo;
	
	@SerializedName("duration")
	private int duration;
	
	@SerializedName("effectiveDuration")
	private int effectiveDuration;
	
	@SerializedName("effectiveStaffGroupId")
	private String effectiveStaffGroupId;

    @SerializedName("genShiftId")
    private int genShiftId;

    @SerializedName("iterationType")
    private int iterationType;
	
	@SerializedName("noteCount")
	private int noteCount;

    @SerializedName("numOfResponses")
    private int numOfResponses;
	
	/**
	 * The key has a capital S while the field does not; an absent key leaves the field false.
	 */
	@SerializedName("preassignmentShift")
	private boolean preassignmentshift;
	
	@SerializedName("shiftSeqNo")
	private int shiftSeqNo;
	
	@SerializedName("shiftSource")
	private String shiftSource;
	
	@SerializedName("staffGroupId")
	private String staffGroupId;
	
	/**
	 * Keys are the JSON object's property names as strings, and values are Integer. A null value
	 * unboxed into an int throws NullPointerException, and the whole map is null when the key is
	 * absent.
	 */
	@SerializedName("staffGroupLevelEffectiveDuration")
	private HashMap<String, Integer> staffGroupLevelEffDuration;

    @SerializedName("startDate")
    private int startDate;

    @SerializedName("startTime")
    private int startTime;

    @SerializedName("unitId")
    private String unitId;

    @SerializedName("unitName")
	private String unitName;

    @SerializedName("unitSkey")
    private int unitSkey;

    @SerializedName("weekInd")
    private int weekInd;
	
	/**
	 * Holds the nested task items, each deserialized as an ESSMeetingTask. It is null when the key
	 * is absent and empty when the JSON array is empty.
	 */
	@SerializedName("wtasks")
	private ArrayList<ESSMeetingTask> wTasks;

	public int getAlertCount() {
		return alertCount;
	}

	public String getApplyBreakRules() {
		return applyBreakRules;
	}

	public int getAssignedTo() {
		return assignedTo;
	}

	public int getDuration() {
		return duration;
	}

	public int getEffectiveDuration() {
		return effectiveDuration;
	}

	public String getEffectiveStaffGroupId() {
		return effectiveStaffGroupId;
	}

	public String getEffectiveTaskId() {
		return effectiveTaskId;
	}

	public int getGenShiftId() {
		return genShiftId;
	}

	public int getIterationType() {
		return iterationType;
	}

	public int getNoteCount() {
		return noteCount;
	}

	public int getNumOfResponses() {
		return numOfResponses;
	}

	public int getShiftSeqNo() {
		return shiftSeqNo;
	}

	public String getShiftSource() {
		return shiftSource;
	}

	public String getStaffGroupId() {
		return staffGroupId;
	}

	/**
	 * Returns the stored map itself, not a copy.
	 */
	public HashMap<String, Integer> getStaffGroupLevelEffDuration() {
		return staffGroupLevelEffDuration;
	}

	public int getStartDate() {
		return startDate;
	}

	public int getStartTime() {
		return startTime;
	}

	public String getUnitId() {
		return unitId;
	}

	public String getUnitName() {
		return unitName;
	}

	public int getUnitSkey() {
		return unitSkey;
	}

	public int getWeekInd() {
		return weekInd;
	}

	/**
	 * The accessor names follow the field's lowercase w, giving getwTasks and setwTasks.
	 */
	public ArrayList<ESSMeetingTask> getwTasks() {
		return wTasks;
	}

	/**
	 * The boolean accessor uses the is prefix with the field's lowercase spelling, so the matching
	 * setter is setPreassignmentshift.
	 */
	public boolean isPreassignmentshift() {
		return preassignmentshift;
	}

	public void setAlertCount(int alertCount) {
		this.alertCount = alertCount;
	}

	public void setApplyBreakRules(String applyBreakRules) {
		this.applyBreakRules = applyBreakRules;
	}

	public void setAssignedTo(int assignedTo) {
		this.assignedTo = assignedTo;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setEffectiveDuration(int effectiveDuration) {
		this.effectiveDuration = effectiveDuration;
	}

	public void setEffectiveStaffGroupId(String effectiveStaffGroupId) {
		this.effectiveStaffGroupId = effectiveStaffGroupId;
	}

	public void setEffectiveTaskId(String effectiveTaskId) {
		this.effectiveTaskId = effectiveTaskId;
	}

	public void setGenShiftId(int genShiftId) {
		this.genShiftId = genShiftId;
	}

	public void setIterationType(int iterationType) {
		this.iterationType = iterationType;
	}

	public void setNoteCount(int noteCount) {
		this.noteCount = noteCount;
	}

	public void setNumOfResponses(int numOfResponses) {
		this.numOfResponses = numOfResponses;
	}

	public void setPreassignmentshift(boolean preassignmentshift) {
		this.preassignmentshift = preassignmentshift;
	}

	public void setShiftSeqNo(int shiftSeqNo) {
		this.shiftSeqNo = shiftSeqNo;
	}

	public void setShiftSource(String shiftSource) {
		this.shiftSource = shiftSource;
	}

	public void setStaffGroupId(String staffGroupId) {
		this.staffGroupId = staffGroupId;
	}

	/**
	 * Stores the given map by reference, so later changes to the caller's map show here.
	 */
	public void setStaffGroupLevelEffDuration(HashMap<String, Integer> staffGroupLevelEffDuration) {
		this.staffGroupLevelEffDuration = staffGroupLevelEffDuration;
	}

	public void setStartDate(int startDate) {
		this.startDate = startDate;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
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
