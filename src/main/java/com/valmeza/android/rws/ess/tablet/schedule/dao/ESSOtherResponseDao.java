/*
 * Carries one response to a shift request, mapped by Gson from the JSON keys named in the
 * @SerializedName annotations. The class is Serializable, so an instance can pass through Java
 * object serialization. Every member is a bare field with a getter and setter, and nothing ties
 * the values together or validates them.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSOtherResponseDao implements Serializable {

    /**
     * duration, startTime and endTime are stored separately, so nothing keeps duration equal to
     * endTime minus startTime. Setting startTime 480 and endTime 540 leaves duration at whatever
     * was last read or set.
     */
    @SerializedName("duration")
    private int duration;
    @SerializedName("endTime")
    private int endTime;
    @SerializedName("iterationType")
    private int iterationType;
    @SerializedName("personId")
    private int personId;
    /**
     * requestNo, personId and unitSkey read as 0 when their keys are missing or null, since Gson
     * leaves a primitive untouched in that case.
     */
    @SerializedName("requestNo")
    private int requestNo;
    @SerializedName("responderName")
    private String responderName;
    @SerializedName("responderNotes")
    private String responderNotes;
    /**
     * The two timestamps are long while every other number here is int. They can therefore hold
     * JSON values past 2147483647, which would make Gson reject an int field.
     */
    @SerializedName("responseDateTime")
    private long responseDateTime;
    @SerializedName("responsePreference")
    private String responsePreference;
    @SerializedName("shiftDate")
    private long shiftDate;
    @SerializedName("shiftSeqNo")
    private int shiftSeqNo;
    @SerializedName("startTime")
    private int startTime;
    /**
     * status and responsePreference are free text as received, and no set of allowed values is
     * enforced here. A missing key leaves null, so callers comparing them guard against null.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("unitInd")
    private String unitInd;
    @SerializedName("unitSkey")
    private int unitSkey;
    @SerializedName("weekInd")
    private int weekInd;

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

    public int getIterationType() {
        return iterationType;
    }

    public void setIterationType(int iterationType) {
        this.iterationType = iterationType;
    }

    public int getPersonId() {
        return personId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public int getRequestNo() {
        return requestNo;
    }

    public void setRequestNo(int requestNo) {
        this.requestNo = requestNo;
    }

    public String getResponderName() {
        return responderName;
    }

    public void setResponderName(String responderName) {
        this.responderName = responderName;
    }

    public String getResponderNotes() {
        return responderNotes;
    }

    public void setResponderNotes(String responderNotes) {
        this.responderNotes = responderNotes;
    }

    public long getResponseDateTime() {
        return responseDateTime;
    }

    /**
     * Stores the value unchanged; no conversion between time units or zones happens here.
     */
    public void setResponseDateTime(long responseDateTime) {
        this.responseDateTime = responseDateTime;
    }

    public String getResponsePreference() {
        return responsePreference;
    }

    public void setResponsePreference(String responsePreference) {
        this.responsePreference = responsePreference;
    }

    public long getShiftDate() {
        return shiftDate;
    }

    public void setShiftDate(long shiftDate) {
        this.shiftDate = shiftDate;
    }

    public int getShiftSeqNo() {
        return shiftSeqNo;
    }

    public void setShiftSeqNo(int shiftSeqNo) {
        this.shiftSeqNo = shiftSeqNo;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUnitInd() {
        return unitInd;
    }

    public void setUnitInd(String unitInd) {
        this.unitInd = unitInd;
    }

    public int getUnitSkey() {
        return unitSkey;
    }

    public void setUnitSkey(int unitSkey) {
        this.unitSkey = unitSkey;
    }

    public int getWeekInd() {
        return weekInd;
    }

    public void setWeekInd(int weekInd) {
        this.weekInd = weekInd;
    }
}
