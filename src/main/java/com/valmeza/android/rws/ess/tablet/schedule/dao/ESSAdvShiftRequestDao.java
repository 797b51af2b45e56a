/*
 * Holds one shift request record as Gson reads it from JSON. Each field is bound to the key named
 * in its @SerializedName, so Java field names can change without changing the wire format. Values
 * come in through reflection or the plain setters and go out through matching getters, and no
 * method here checks or converts anything. ESSAdvSummaryDao keeps lists of these objects for both
 * advertised and swap requests, and the class is marked Serializable for Java serialization.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ESSAdvShiftRequestDao implements Serializable {

    /**
     * Primitive int fields like this one stay 0 when the JSON key is missing, so a real 0 can't be
     * told apart from an absent value. A fractional number such as 1.5 makes Gson throw instead of
     * truncating.
     */
    @SerializedName("numResponses")
    private int numResponses;

    @SerializedName("otherPersonDepartment")
    private String otherPersonDepartment;

    @SerializedName("otherPersonId")
    private int otherPersonId;

    @SerializedName("otherPersonName")
    private String otherPersonName;

    @SerializedName("otherPersonShiftDuration")
    private int otherPersonShiftDuration;

    /**
     * This is a boxed Long, unlike the int fields, so it stays null when the key is missing or
     * null. Unboxing getOtherPersonShiftStartDate() into a long then throws NullPointerException.
     */
    @SerializedName("otherPersonShiftStartDate")
    private Long otherPersonShiftStartDate;

    @SerializedName("otherPersonShiftStartTime")
    private int otherPersonShiftStartTime;

    @SerializedName("otherPersonStaffGroup")
    private String otherPersonStaffGroup;

    /**
     * Gson fills this interface-typed list with an ArrayList of ESSMeetingTaskDao. An empty JSON
     * array gives an empty list, and a missing key leaves null.
     */
    @SerializedName("otherPersonTasks")
    private List<ESSMeetingTaskDao> otherPersonTasks;

    /**
     * Nothing ties preferredMaxDuration to preferredMinDuration, so whatever pair arrives, even a
     * max below the min, is stored as is.
     */
    @SerializedName("preferredMaxDuration")
    private int preferredMaxDuration;

    @SerializedName("preferredMinDuration")
    private int preferredMinDuration;

    @SerializedName("preferredShiftEndTime")
    private int preferredShiftEndTime;

    @SerializedName("preferredShiftStartTime")
    private int preferredShiftStartTime;

    /**
     * requestNo and shiftSequenceNo are plain ints, so a JSON value above 2147483647, such as
     * 3000000000, fails parsing rather than wrapping.
     */
    @SerializedName("requestNo")
    private int requestNo;

    @SerializedName("requestType")
    private String requestType;

    /**
     * The same null rule as otherPersonShiftStartDate applies: a missing requestedOn leaves null,
     * not 0.
     */
    @SerializedName("requestedOn")
    private Long requestedOn;

    @SerializedName("requestorId")
    private int requestorId;

    @SerializedName("requestorName")
    private String requestorName;

    @SerializedName("requestorNotes")
    private String requestorNotes;

    /**
     * This is kept as the raw JSON string, and this class doesn't split it into individual days.
     */
    @SerializedName("shiftDays")
    private String shiftDays;

    @SerializedName("shiftSequenceNo")
    private int shiftSequenceNo;

    public int getNumResponses() {
        return numResponses;
    }

    public String getOtherPersonDepartment() {
        return otherPersonDepartment;
    }

    public int getOtherPersonId() {
        return otherPersonId;
    }

    public String getOtherPersonName() {
        return otherPersonName;
    }

    public int getOtherPersonShiftDuration() {
        return otherPersonShiftDuration;
    }

    public Long getOtherPersonShiftStartDate() {
        return otherPersonShiftStartDate;
    }

    public int getOtherPersonShiftStartTime() {
        return otherPersonShiftStartTime;
    }

    public String getOtherPersonStaffGroup() {
        return otherPersonStaffGroup;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every later caller of
     * this getter.
     */
    public List<ESSMeetingTaskDao> getOtherPersonTasks() {
        return otherPersonTasks;
    }

    public int getPreferredMaxDuration() {
        return preferredMaxDuration;
    }

    public int getPreferredMinDuration() {
        return preferredMinDuration;
    }

    public int getPreferredShiftEndTime() {
        return preferredShiftEndTime;
    }

    public int getPreferredShiftStartTime() {
        return preferredShiftStartTime;
    }

    public int getRequestNo() {
        return requestNo;
    }

    public String getRequestType() {
        return requestType;
    }

    public Long getRequestedOn() {
        return requestedOn;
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

    public String getShiftDays() {
        return shiftDays;
    }

    public int getShiftSequenceNo() {
        return shiftSequenceNo;
    }

    /**
     * Setters assign without validation, so a negative count or duration is kept as given.
     */
    public void setNumResponses(int numResponses) {
        this.numResponses = numResponses;
    }

    public void setOtherPersonDepartment(String otherPersonDepartment) {
        this.otherPersonDepartment = otherPersonDepartment;
    }

    public void setOtherPersonId(int otherPersonId) {
        this.otherPersonId = otherPersonId;
    }

    public void setOtherPersonName(String otherPersonName) {
        this.otherPersonName = otherPersonName;
    }

    public void setOtherPersonShiftDuration(int otherPersonShiftDuration) {
        this.otherPersonShiftDuration = otherPersonShiftDuration;
    }

    public void setOtherPersonShiftStartDate(Long otherPersonShiftStartDate) {
        this.otherPersonShiftStartDate = otherPersonShiftStartDate;
    }

    public void setOtherPersonShiftStartTime(int otherPersonShiftStartTime) {
        this.otherPersonShiftStartTime = otherPersonShiftStartTime;
    }

    public void setOtherPersonStaffGroup(String otherPersonStaffGroup) {
        this.otherPersonStaffGroup = otherPersonStaffGroup;
    }

    /**
     * Stores the caller's list reference without copying, so the caller's later edits show up
     * here.
     */
    public void setOtherPersonTasks(List<ESSMeetingTaskDao> otherPersonTasks) {
        this.otherPersonTasks = otherPersonTasks;
    }

    public void setPreferredMaxDuration(int preferredMaxDuration) {
        this.preferredMaxDuration = preferredMaxDuration;
    }

    public void setPreferredMinDuration(int preferredMinDuration) {
        this.preferredMinDuration = preferredMinDuration;
    }

    public void setPreferredShiftEndTime(int preferredShiftEndTime) {
        this.preferredShiftEndTime = preferredShiftEndTime;
    }

    public void setPreferredShiftStartTime(int preferredShiftStartTime) {
        this.preferredShiftStartTime = preferredShiftStartTime;
    }

    public void setRequestNo(int requestNo) {
        this.requestNo = requestNo;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setRequestedOn(Long requestedOn) {
        this.requestedOn = requestedOn;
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

    public void setShiftDays(String shiftDays) {
        this.shiftDays = shiftDays;
    }

    public void setShiftSequenceNo(int shiftSequenceNo) {
        this.shiftSequenceNo = shiftSequenceNo;
    }
}
