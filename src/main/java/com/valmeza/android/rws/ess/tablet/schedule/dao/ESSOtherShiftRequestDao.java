/*
 * Models one shift request as Gson maps it from JSON, including its nested objects. These are a
 * task list, a clone list of the same element type, the logged-in user's own response, and a
 * request-details block parsed into ESSRequestDetailsDao. Gson fills fields directly from the
 * @SerializedName keys, so getter names such as isDerived() for the isDerived key have no effect
 * on the mapping. Java serialization of an instance walks the nested objects too. Each object it
 * reaches, list elements included, must be Serializable, or a NotSerializableException is thrown.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ESSOtherShiftRequestDao implements Serializable {

    @SerializedName("actionFlag")
    private String actionFlag;
    @SerializedName("approverNotes")
    private String approverNotes;
    /**
     * cloneTaskList and taskList are separate keys filled independently. Nothing here copies one
     * into the other, and either stays null when its key is missing.
     */
    @SerializedName("cloneTaskList")
    private List<ESSMeetingTaskDao> cloneTaskList;
    @SerializedName("duration")
    private int duration;
    @SerializedName("endTime")
    private int endTime;
    @SerializedName("genShiftId")
    private int genShiftId;
    @SerializedName("isDerived")
    private boolean isDerived;
    @SerializedName("iterationType")
    private int iterationType;
    @SerializedName("lastUpdateTime")
    private long lastUpdateTime;
    /**
     * Parsed by Gson from a nested JSON object. A missing key or JSON null leaves it null, so
     * callers check it before reading through it.
     */
    @SerializedName("loggedInUserResponseObj")
    private ESSLoggedInUserObjDao loggedInUserResponseObj;
    /**
     * numResponses is read as given and is not computed from anything else in this object.
     */
    @SerializedName("numResponses")
    private int numResponses;
    /**
     * requestDate and requestDateSkey are long, while shiftDate and shiftDateSkey below are int,
     * so the shift pair overflows at 2147483647. A JSON value of 3000000000 in either shift field
     * makes Gson fail the parse with a JsonSyntaxException.
     */
    @SerializedName("requestDate")
    private long requestDate;
    @SerializedName("requestDateSkey")
    private long requestDateSkey;
    @SerializedName("requestDetails")
    private ESSRequestDetailsDao requestDetails;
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
    @SerializedName("shiftDate")
    private int shiftDate;
    @SerializedName("shiftDateSkey")
    private int shiftDateSkey;
    @SerializedName("shiftNoteCount")
    private int shiftNoteCount;
    @SerializedName("shiftSeqNo")
    private int shiftSeqNo;
    @SerializedName("staffGrpId")
    private String staffGrpId;
    @SerializedName("startTime")
    private int startTime;
    @SerializedName("taskList")
    private List<ESSMeetingTaskDao> taskList;
    @SerializedName("unitId")
    private String unitId;
    /**
     * unitSkey is a String here, unlike the int used by the other unit classes in this package.
     * Gson still accepts a JSON number for it, turning 42 into "42". Callers comparing it against
     * an int key need Integer.parseInt, which throws on non-numeric text.
     */
    @SerializedName("unitSkey")
    private String unitSkey;
    @SerializedName("weekInd")
    private int weekInd;

    public String getActionFlag() {
        return actionFlag;
    }

    public void setActionFlag(String actionFlag) {
        this.actionFlag = actionFlag;
    }

    public String getApproverNotes() {
        return approverNotes;
    }

    public void setApproverNotes(String approverNotes) {
        this.approverNotes = approverNotes;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this request.
     */
    public List<ESSMeetingTaskDao> getCloneTaskList() {
        return cloneTaskList;
    }

    public void setCloneTaskList(List<ESSMeetingTaskDao> cloneTaskList) {
        this.cloneTaskList = cloneTaskList;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getGenShiftId() {
        return genShiftId;
    }

    public void setGenShiftId(int genShiftId) {
        this.genShiftId = genShiftId;
    }

    /**
     * The getter and setter drop the "is" prefix of the field, so bean-style tools see a property
     * named derived. Gson and the JSON key still use isDerived.
     */
    public boolean isDerived() {
        return isDerived;
    }

    /**
     * The parameter is named derived, so the field can be assigned without this. Renaming the
     * parameter to isDerived would make the line assign the parameter to itself and leave the
     * field unchanged.
     */
    public void setDerived(boolean derived) {
        isDerived = derived;
    }

    public int getIterationType() {
        return iterationType;
    }

    public void setIterationType(int iterationType) {
        this.iterationType = iterationType;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public ESSLoggedInUserObjDao getLoggedInUserResponseObj() {
        return loggedInUserResponseObj;
    }

    public void setLoggedInUserResponseObj(ESSLoggedInUserObjDao loggedInUserResponseObj) {
        this.loggedInUserResponseObj = loggedInUserResponseObj;
    }

    public int getNumResponses() {
        return numResponses;
    }

    public void setNumResponses(int numResponses) {
        this.numResponses = numResponses;
    }

    public long getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(long requestDate) {
        this.requestDate = requestDate;
    }

    public long getRequestDateSkey() {
        return requestDateSkey;
    }

    public void setRequestDateSkey(long requestDateSkey) {
        this.requestDateSkey = requestDateSkey;
    }

    /**
     * Returns the nested details object as stored, so changes made through it are seen by every
     * holder of this request.
     */
    public ESSRequestDetailsDao getRequestDetails() {
        return requestDetails;
    }

    public void setRequestDetails(ESSRequestDetailsDao requestDetails) {
        this.requestDetails = requestDetails;
    }

    public int getRequestNo() {
        return requestNo;
    }

    public void setRequestNo(int requestNo) {
        this.requestNo = requestNo;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public int getRequestorId() {
        return requestorId;
    }

    public void setRequestorId(int requestorId) {
        this.requestorId = requestorId;
    }

    public String getRequestorName() {
        return requestorName;
    }

    public void setRequestorName(String requestorName) {
        this.requestorName = requestorName;
    }

    public String getRequestorNotes() {
        return requestorNotes;
    }

    public void setRequestorNotes(String requestorNotes) {
        this.requestorNotes = requestorNotes;
    }

    public int getShiftDate() {
        return shiftDate;
    }

    public void setShiftDate(int shiftDate) {
        this.shiftDate = shiftDate;
    }

    public int getShiftDateSkey() {
        return shiftDateSkey;
    }

    public void setShiftDateSkey(int shiftDateSkey) {
        this.shiftDateSkey = shiftDateSkey;
    }

    public int getShiftNoteCount() {
        return shiftNoteCount;
    }

    public void setShiftNoteCount(int shiftNoteCount) {
        this.shiftNoteCount = shiftNoteCount;
    }

    public int getShiftSeqNo() {
        return shiftSeqNo;
    }

    public void setShiftSeqNo(int shiftSeqNo) {
        this.shiftSeqNo = shiftSeqNo;
    }

    public String getStaffGrpId() {
        return staffGrpId;
    }

    public void setStaffGrpId(String staffGrpId) {
        this.staffGrpId = staffGrpId;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public List<ESSMeetingTaskDao> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<ESSMeetingTaskDao> taskList) {
        this.taskList = taskList;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitSkey() {
        return unitSkey;
    }

    public void setUnitSkey(String unitSkey) {
        this.unitSkey = unitSkey;
    }

    public int getWeekInd() {
        return weekInd;
    }

    public void setWeekInd(int weekInd) {
        this.weekInd = weekInd;
    }
}
