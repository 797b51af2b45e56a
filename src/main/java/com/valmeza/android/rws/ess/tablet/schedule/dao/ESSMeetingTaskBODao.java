/*
 * Holds one record annotated for Gson, binding each field to the key in its @SerializedName
 * annotation; the "wtasks" array becomes a list of ESSMeetingTaskDao and
 * "staffGroupLevelEffectiveDuration" a map from String keys to Integer values. No method computes
 * anything: each getter returns its field and each setter overwrites it, so the object holds
 * exactly what the parser or the last caller stored. It is marked Serializable, as is
 * ESSMeetingTaskDao, the type of its nested entries.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ESSMeetingTaskBODao implements Serializable {


    /**
     * Every int field here reads as 0 when its key is missing, so 0 cannot be told apart from an
     * absent value; a JSON number outside the int range or with a nonzero fraction makes Gson fail
     * the whole parse.
     */
    @SerializedName("assignedTo")
    private int assignedTo;
    @SerializedName("weekInd")
    private int weekInd;
    @SerializedName("iterationType")
    private int iterationType;
    @SerializedName("duration")
    private int duration;
    /**
     * startDate and startDateSkey are separate ints; nothing in this class derives one from the
     * other or keeps them in step.
     */
    @SerializedName("startDate")
    private int startDate;
    @SerializedName("shiftSeqNo")
    private int shiftSeqNo;
    @SerializedName("startTime")
    private int startTime;
    @SerializedName("startDateSkey")
    private int startDateSkey;
    /**
     * A String here, while ESSMeetingTaskDao holds taskId as an int, so matching an entry of
     * wtasks against this value needs a conversion.
     */
    @SerializedName("effectiveTaskId")
    private String effectiveTaskId;
    @SerializedName("effectiveStaffGroupId")
    private String effectiveStaffGroupId;
    /**
     * Booleans read as false when their key is missing.
     */
    @SerializedName("dedicated")
    private boolean dedicated;
    @SerializedName("alertCount")
    private int alertCount;
    @SerializedName("essRequestType")
    private String essRequestType;
    @SerializedName("shiftLock")
    private String shiftLock;
    @SerializedName("applyBreakRules")
    private String applyBreakRules;
    @SerializedName("staffGroupId")
    private String staffGroupId;
    @SerializedName("preassignmentshift")
    private boolean preassignmentshift;
    /**
     * The element type makes Gson build one ESSMeetingTaskDao per array entry; the field is null
     * if the key is missing and an empty list for an empty JSON array.
     */
    @SerializedName("wtasks")
    private List<ESSMeetingTaskDao> wtasks;
    @SerializedName("reasonCd")
    private String reasonCd;
    @SerializedName("targetEmpReasonCd")
    private String targetEmpReasonCd;
    @SerializedName("shiftSource")
    private String shiftSource;
    @SerializedName("requestNo")
    private int requestNo;
    @SerializedName("genShiftId")
    private int genShiftId;
    @SerializedName("unitName")
    private String unitName;
    @SerializedName("unitSkey")
    private int unitSkey;
    /**
     * Stored apart from duration; no code here computes one from the other.
     */
    @SerializedName("effectiveDuration")
    private int effectiveDuration;
    @SerializedName("noteCount")
    private int noteCount;
    @SerializedName("unitId")
    private String unitId;
    /**
     * Gson fills this from a JSON object whose values must be whole numbers within int range; a
     * repeated key inside that object makes Gson reject the input.
     */
    @SerializedName("staffGroupLevelEffectiveDuration")
    private Map<String, Integer> staffGroupLevelEffectiveDuration;

    @SerializedName("numOfResponses")
    private int numOfResponses;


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

    public String getEssRequestType() {
        return essRequestType;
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

    public String getReasonCd() {
        return reasonCd;
    }

    public String getShiftLock() {
        return shiftLock;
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
     * Returns the stored map itself, so changes a caller makes to it show up in this object.
     */
    public Map<String, Integer> getStaffGroupLevelEffectiveDuration() {
        return staffGroupLevelEffectiveDuration;
    }

    public int getStartDate() {
        return startDate;
    }

    public int getStartDateSkey() {
        return startDateSkey;
    }

    public int getStartTime() {
        return startTime;
    }

    public String getTargetEmpReasonCd() {
        return targetEmpReasonCd;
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
     * getWtasks and getwTasks both return the same wtasks list, not a copy.
     */
    public List<ESSMeetingTaskDao> getWtasks() {
        return wtasks;
    }

    public List<ESSMeetingTaskDao> getwTasks() {
        return wtasks;
    }

    public boolean isDedicated() {
        return dedicated;
    }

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

    public void setDedicated(boolean dedicated) {
        this.dedicated = dedicated;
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

    public void setEssRequestType(String essRequestType) {
        this.essRequestType = essRequestType;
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

    public void setReasonCd(String reasonCd) {
        this.reasonCd = reasonCd;
    }

    public void setShiftLock(String shiftLock) {
        this.shiftLock = shiftLock;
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

    public void setStaffGroupLevelEffectiveDuration(Map<String, Integer> staffGroupLevelEffectiveDuration) {
        this.staffGroupLevelEffectiveDuration = staffGroupLevelEffectiveDuration;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public void setStartDateSkey(int startDateSkey) {
        this.startDateSkey = startDateSkey;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTargetEmpReasonCd(String targetEmpReasonCd) {
        this.targetEmpReasonCd = targetEmpReasonCd;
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

    /**
     * setWtasks and setwTasks both assign the one wtasks field, so whichever is called last
     * decides its value; passing null clears it.
     */
    public void setWtasks(List<ESSMeetingTaskDao> wtasks) {
        this.wtasks = wtasks;
    }

    public void setwTasks(List<ESSMeetingTaskDao> wTasks) {
        this.wtasks = wTasks;
    }
}
