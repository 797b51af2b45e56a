/*
 * Holds one task entry, the element type of the wtasks list in ESSMeetingTaskBODao; Gson binds
 * each field to the key in its annotation, and the accessors only read or overwrite fields.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSMeetingTaskDao implements Serializable {

    /**
     * shiftSeqNo, iterationType, genShiftId, weekInd, unitSkey, startTime and duration match int
     * fields of ESSMeetingTaskBODao by name, but nothing here copies or compares them with the
     * parent's.
     */
    @SerializedName("shiftSeqNo")
    private int shiftSeqNo;
    @SerializedName("iterationType")
    private int iterationType;
    /**
     * An int, so a missing key gives 0 and a JSON string that does not parse as a number fails the
     * parse.
     */
    @SerializedName("taskId")
    private int taskId;
    @SerializedName("duration")
    private int duration;
    @SerializedName("activityType")
    private String activityType;
    @SerializedName("unitSkey")
    private int unitSkey;
    /**
     * The JSON key and the field are staffGroupId while the accessors are getStaffGrpId and
     * setStaffGrpId; Gson binds by field, so the accessor names play no part in parsing.
     */
    @SerializedName("staffGroupId")
    private String staffGroupId;
    @SerializedName("genShiftId")
    private int genShiftId;
    @SerializedName("weekInd")
    private int weekInd;
    @SerializedName("startTime")
    private int startTime;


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
        return staffGroupId;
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
        this.staffGroupId = staffGrpId;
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
