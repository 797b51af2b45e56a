/*
 * Carries one shift's details for a person, each bound by Gson to its annotated JSON key: a
 * sequence number, home text, a duration range, an iteration type, day text, a week indicator, and
 * start and end times. Every member is a plain getter or setter, so no range, unit or order
 * between the values is checked here.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSSwapShiftDao implements Serializable {

    @SerializedName("personId")
    private int personId;
    @SerializedName("shiftSeqNo")
    private int shiftSeqNo;
    @SerializedName("home")
    private String home;
    /**
     * minDuration and maxDuration are stored separately, and nothing keeps min at or below max.
     */
    @SerializedName("minDuration")
    private int minDuration;
    @SerializedName("maxDuration")
    private int maxDuration;
    @SerializedName("iterationType")
    private int iterationType;
    /**
     * shiftDays is kept as raw text and is not parsed anywhere in this class. It is null when the
     * JSON lacks the key.
     */
    @SerializedName("shiftDays")
    private String shiftDays;
    @SerializedName("weekInd")
    private int weekInd;
    /**
     * Start and end times are bare ints with no unit and no check that start comes before end.
     * Missing keys leave both at 0.
     */
    @SerializedName("shiftStartTime")
    private int shiftStartTime;
    @SerializedName("shiftEndTime")
    private int shiftEndTime;

    public String getHome() {
        return home;
    }

    public int getIterationType() {
        return iterationType;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public int getPersonId() {
        return personId;
    }

    public String getShiftDays() {
        return shiftDays;
    }

    public int getShiftEndTime() {
        return shiftEndTime;
    }

    public int getShiftSeqNo() {
        return shiftSeqNo;
    }

    public int getShiftStartTime() {
        return shiftStartTime;
    }

    public int getWeekInd() {
        return weekInd;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setIterationType(int iterationType) {
        this.iterationType = iterationType;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public void setShiftDays(String shiftDays) {
        this.shiftDays = shiftDays;
    }

    public void setShiftEndTime(int shiftEndTime) {
        this.shiftEndTime = shiftEndTime;
    }

    public void setShiftSeqNo(int shiftSeqNo) {
        this.shiftSeqNo = shiftSeqNo;
    }

    public void setShiftStartTime(int shiftStartTime) {
        this.shiftStartTime = shiftStartTime;
    }

    public void setWeekInd(int weekInd) {
        this.weekInd = weekInd;
    }
}
