/*
 * Holds one extra-work request as read through Gson: the request number and type, who asked and
 * when, notes, shift sequence, times and a response count. Each member only reads or writes its
 * own field, so nothing relates the times to duration or numResponses to actual responses.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSExtraWorkRequestDao implements Serializable{

    @SerializedName("duration")
    private int duration;

    @SerializedName("endTime")
    private int endTime;

    /**
     * numResponses is a plain count from the JSON; no list of responses is kept here to check it
     * against.
     */
    @SerializedName("numResponses")
    private int numResponses;

    @SerializedName("requestNo")
    private int requestNo;

    @SerializedName("requestType")
    private String requestType;

    /**
     * requestedOn is a boxed Long, unlike the int fields, so it stays null when the key is missing
     * or null; unboxing it to long without a check throws NullPointerException.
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
     * shiftSequenceNo uses this JSON key, while ESSLoggedInUserObjDao uses shiftSeqNo, so code
     * moving values between the two must map the names itself.
     */
    @SerializedName("shiftSequenceNo")
    private int shiftSequenceNo;

    /**
     * startTime, endTime and duration are independent ints; a missing key gives 0.
     */
    @SerializedName("startTime")
    private int startTime;

    public int getDuration () {
        return duration;
    }

    public int getEndTime () {
        return endTime;
    }

    public int getNumResponses () {
        return numResponses;
    }

    public int getRequestNo () {
        return requestNo;
    }

    public String getRequestType () {
        return requestType;
    }

    public Long getRequestedOn () {
        return requestedOn;
    }

    public int getRequestorId () {
        return requestorId;
    }

    public String getRequestorName () {
        return requestorName;
    }

    public String getRequestorNotes () {
        return requestorNotes;
    }

    public int getShiftSequenceNo () {
        return shiftSequenceNo;
    }

    public int getStartTime () {
        return startTime;
    }

    public void setDuration (int duration) {
        this.duration = duration;
    }

    public void setEndTime (int endTime) {
        this.endTime = endTime;
    }

    public void setNumResponses (int numResponses) {
        this.numResponses = numResponses;
    }

    public void setRequestNo (int requestNo) {
        this.requestNo = requestNo;
    }

    public void setRequestType (String requesType) {
        this.requestType = requesType;
    }

    public void setRequestedOn (Long requestedOn) {
        this.requestedOn = requestedOn;
    }

    public void setRequestorId (int requestorId) {
        this.requestorId = requestorId;
    }

    public void setRequestorName (String requestorName) {
        this.requestorName = requestorName;
    }

    public void setRequestorNotes (String requestorNotes) {
        this.requestorNotes = requestorNotes;
    }

    public void setShiftSequenceNo (int shiftSequenceNo) {
        this.shiftSequenceNo = shiftSequenceNo;
    }

    public void setStartTime (int startTime) {
        this.startTime = startTime;
    }
}
