/*
 * Holds one response record as read through Gson: who responded, with what status, notes and
 * timing, plus the request, shift and unit it refers to. Fields come in three kinds. Primitive
 * ints read 0 when a key is absent, the boxed Long responseDate can be null, and several Object
 * fields get a runtime type that depends on the JSON. No member relates one field to another;
 * every accessor only returns or stores its own field.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSLoggedInUserObjDao implements Serializable {

    /**
     * Declared as Object, so with Gson's default settings a JSON string arrives as a String, a
     * number as a Double such as 1.0, an object as a map, and null stays null; callers must check
     * the type before casting.
     */
    @SerializedName("actionFlag")
    private Object actionFlag;

    @SerializedName("duration")
    private int duration;

    @SerializedName("endTime")
    private int endTime;

    @SerializedName("genShiftId")
    private int genShiftId;

    @SerializedName("iterationType")
    private int iterationType;

    @SerializedName("requestNo")
    private int requestNo;

    /**
     * requestType is also an Object here, while ESSExtraWorkRequestDao maps the same key to a
     * String, so values cannot be copied across without a cast.
     */
    @SerializedName("requestType")
    private Object requestType;

    @SerializedName("responderId")
    private int responderId;

    @SerializedName("responderName")
    private String responderName;

    @SerializedName("responderNotes")
    private String responderNotes;

    @SerializedName("responderStaffGrp")
    private Object responderStaffGrp;

    /**
     * A boxed Long, so absent or null JSON leaves null, and unboxing without a check throws
     * NullPointerException. It is kept apart from responseDateSkey, and nothing keeps the two
     * consistent.
     */
    @SerializedName("responseDate")
    private Long responseDate;

    @SerializedName("responseDateSkey")
    private int responseDateSkey;

    @SerializedName("responsePreference")
    private Object responsePreference;

    /**
     * responseStatus is free text; no set of allowed values is checked here.
     */
    @SerializedName("responseStatus")
    private String responseStatus;

    /**
     * responseTimeInMins is stored as received, not computed from responseDate or any other field.
     */
    @SerializedName("responseTimeInMins")
    private int responseTimeInMins;

    /**
     * shiftDate is an int here, while ESSExtraWorkPostDao holds the same key as a String, so the
     * two cannot be assigned to each other directly.
     */
    @SerializedName("shiftDate")
    private int shiftDate;

    @SerializedName("shiftDateSkey")
    private int shiftDateSkey;

    @SerializedName("shiftSeqNo")
    private int shiftSeqNo;

    /**
     * startTime, endTime and duration are independent ints; nothing here checks that duration
     * matches the gap between the other two.
     */
    @SerializedName("startTime")
    private int startTime;

    @SerializedName("unitId")
    private String unitId;

    @SerializedName("unitSkey")
    private int unitSkey;

    /**
     * weekInd and iterationType are plain ints with no range check; any value in the JSON is kept.
     */
    @SerializedName("weekInd")
    private int weekInd;

    public Object getActionFlag () {
        return actionFlag;
    }

    public int getDuration () {
        return duration;
    }

    public int getEndTime () {
        return endTime;
    }

    public int getGenShiftId () {
        return genShiftId;
    }

    public int getIterationType () {
        return iterationType;
    }

    public int getRequestNo () {
        return requestNo;
    }

    public Object getRequestType () {
        return requestType;
    }

    public int getResponderId () {
        return responderId;
    }

    public String getResponderName () {
        return responderName;
    }

    public String getResponderNotes () {
        return responderNotes;
    }

    public Object getResponderStaffGrp () {
        return responderStaffGrp;
    }

    public Long getResponseDate () {
        return responseDate;
    }

    public int getResponseDateSkey () {
        return responseDateSkey;
    }

    public Object getResponsePreference () {
        return responsePreference;
    }

    public String getResponseStatus () {
        return responseStatus;
    }

    public int getResponseTimeInMins () {
        return responseTimeInMins;
    }

    public int getShiftDate () {
        return shiftDate;
    }

    public int getShiftDateSkey () {
        return shiftDateSkey;
    }

    public int getShiftSeqNo () {
        return shiftSeqNo;
    }

    public int getStartTime () {
        return startTime;
    }

    public String getUnitId () {
        return unitId;
    }

    public int getUnitSkey () {
        return unitSkey;
    }

    public int getWeekInd () {
        return weekInd;
    }

    public void setActionFlag (Object actionFlag) {
        this.actionFlag = actionFlag;
    }

    public void setDuration (int duration) {
        this.duration = duration;
    }

    public void setEndTime (int endTime) {
        this.endTime = endTime;
    }

    public void setGenShiftId (int genShiftId) {
        this.genShiftId = genShiftId;
    }

    public void setIterationType (int iterationType) {
        this.iterationType = iterationType;
    }

    public void setRequestNo (int requestNo) {
        this.requestNo = requestNo;
    }

    public void setRequestType (Object requestType) {
        this.requestType = requestType;
    }

    public void setResponderId (int responderId) {
        this.responderId = responderId;
    }

    public void setResponderName (String responderName) {
        this.responderName = responderName;
    }

    public void setResponderNotes (String responderNotes) {
        this.responderNotes = responderNotes;
    }

    public void setResponderStaffGrp (Object responderStaffGrp) {
        this.responderStaffGrp = responderStaffGrp;
    }

    public void setResponseDate (Long responseDate) {
        this.responseDate = responseDate;
    }

    public void setResponseDateSkey (int responseDateSkey) {
        this.responseDateSkey = responseDateSkey;
    }

    public void setResponsePreference (Object responsePreference) {
        this.responsePreference = responsePreference;
    }

    public void setResponseStatus (String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setResponseTimeInMins (int responseTimeInMins) {
        this.responseTimeInMins = responseTimeInMins;
    }

    public void setShiftDate (int shiftDate) {
        this.shiftDate = shiftDate;
    }

    public void setShiftDateSkey (int shiftDateSkey) {
        this.shiftDateSkey = shiftDateSkey;
    }

    public void setShiftSeqNo (int shiftSeqNo) {
        this.shiftSeqNo = shiftSeqNo;
    }

    public void setStartTime (int startTime) {
        this.startTime = startTime;
    }

    public void setUnitId (String unitId) {
        this.unitId = unitId;
    }

    public void setUnitSkey (int unitSkey) {
        this.unitSkey = unitSkey;
    }

    public void setWeekInd (int weekInd) {
        this.weekInd = weekInd;
    }

}
