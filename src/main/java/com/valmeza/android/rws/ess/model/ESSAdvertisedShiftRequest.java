/*
 * Holds one shift request read from JSON by Gson, with each annotated key matching its field name.
 * It covers the other person and their shift, the preferred duration and time window, and request
 * bookkeeping such as number, type and requestor. The class is a plain holder: getters return
 * stored values and references, and setters assign without checks or derived updates. Two
 * timestamps are boxed Long while every other number is a primitive int, which changes how missing
 * keys behave.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ESSAdvertisedShiftRequest implements Serializable {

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
     * Boxed Long, unlike the int fields: it is null when the key is absent or null. Assigning the
     * getter's result to a long then throws NullPointerException, so check for null first.
     */
    @SerializedName("otherPersonShiftStartDate")
    private Long otherPersonShiftStartDate;

    @SerializedName("otherPersonShiftStartTime")
    private int otherPersonShiftStartTime;

    @SerializedName("otherPersonStaffGroup")
    private String otherPersonStaffGroup;

    /**
     * Holds the list reference as deserialized; getOtherPersonTasks returns that same list, and
     * setOtherPersonTasks replaces it without copying.
     */
    @SerializedName("otherPersonTasks")
    private ArrayList<ESSMeetingTask> otherPersonTasks;

    /**
     * The preferred min and max durations and the start and end times are independent ints.
     * Nothing here keeps min at or below max, or start before end, and each one defaults to 0 when
     * its key is missing.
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
     * requestNo and requestorId are ints that read as 0 when their keys are absent, so a 0 cannot
     * be told apart from a zero that was sent.
     */
    @SerializedName("requestNo")
    private int requestNo;

    @SerializedName("requestType")
    private String requestType;

    /**
     * Also a boxed Long that may be null; the same unboxing care applies as for
     * otherPersonShiftStartDate.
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
     * Kept as raw String text; this class does not parse it or split it into days.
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

    /**
     * Returns the boxed value, possibly null, with no default applied.
     */
    public Long getOtherPersonShiftStartDate() {
        return otherPersonShiftStartDate;
    }

    public int getOtherPersonShiftStartTime() {
        return otherPersonShiftStartTime;
    }

    public String getOtherPersonStaffGroup() {
        return otherPersonStaffGroup;
    }

    public ArrayList<ESSMeetingTask> getOtherPersonTasks() {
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

    public void setOtherPersonTasks(ArrayList<ESSMeetingTask> otherPersonTasks) {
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

    /**
     * Accepts null, which clears the timestamp.
     */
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
