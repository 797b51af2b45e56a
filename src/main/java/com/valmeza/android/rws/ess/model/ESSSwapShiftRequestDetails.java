/*
 * Holds the details of one swap shift request: request and shift sequence numbers, the person, the
 * days, start and end times, duration bounds, repeat settings and a home value. Gson fills each
 * field from its annotated key. The bean has only getters and setters, so it enforces no rule
 * between fields.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSSwapShiftRequestDetails implements Serializable {
    
    @SerializedName("requestNo")
    private int requestNo ;
    @SerializedName("shiftSeqNo")
    private int shiftSeqNo ;
    @SerializedName("personId")
    private int personId ;
    /**
     * shiftDays is the raw String from the JSON, and nothing here splits or checks it.
     */
    @SerializedName("shiftDays")
    private String shiftDays ;
    /**
     * Start and end times are ints, and the class does not require the end to come after the
     * start.
     */
    @SerializedName("shiftStartTime")
    private int shiftStartTime ;
    @SerializedName("shiftEndTime")
    private int shiftEndTime ;
    /**
     * minDuration and maxDuration are copied as received, with no check that the minimum is at
     * most the maximum.
     */
    @SerializedName("minDuration")
    private int minDuration ;
    @SerializedName("maxDuration")
    private int maxDuration ;
    /**
     * iterationType and weekInd share names with fields of ESSShiftNotes and, like them, are plain
     * ints that read as 0 when absent.
     */
    @SerializedName("iterationType")
    private int iterationType ;
    @SerializedName("weekInd")
    private int weekInd ;
    /**
     * home is a String and stays null when its key is missing.
     */
    @SerializedName("home")
    private String home ;

    public int getRequestNo() {
        return requestNo;
    }

    public int getShiftSeqNo() {
        return shiftSeqNo;
    }

    public int getPersonId() {
        return personId;
    }

    public String getShiftDays() {
        return shiftDays;
    }

    public int getShiftStartTime() {
        return shiftStartTime;
    }

    public int getShiftEndTime() {
        return shiftEndTime;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getIterationType() {
        return iterationType;
    }

    public int getWeekInd() {
        return weekInd;
    }

    public String getHome() {
        return home;
    }

    public void setRequestNo(int requestNo) {
        this.requestNo = requestNo;
    }

    public void setShiftSeqNo(int shiftSeqNo) {
        this.shiftSeqNo = shiftSeqNo;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public void setShiftDays(String shiftDays) {
        this.shiftDays = shiftDays;
    }

    public void setShiftStartTime(int shiftStartTime) {
        this.shiftStartTime = shiftStartTime;
    }

    public void setShiftEndTime(int shiftEndTime) {
        this.shiftEndTime = shiftEndTime;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setIterationType(int iterationType) {
        this.iterationType = iterationType;
    }

    public void setWeekInd(int weekInd) {
        this.weekInd = weekInd;
    }

    public void setHome(String home) {
        this.home = home;
    }
}
