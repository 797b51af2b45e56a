/*
 * Holds the details block nested in a shift request, mapped by Gson from the JSON keys in its
 * @SerializedName annotations. It is Serializable, so it can travel with the request that contains
 * it through Java serialization. Each field has a plain getter and setter with no checks.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSRequestDetailsDao implements Serializable {

    /**
     * empty and home are kept as strings exactly as received; nothing here interprets them.
     */
    @SerializedName("empty")
    private String empty;
    @SerializedName("home")
    private String home;
    @SerializedName("iterationType")
    private int iterationType;
    /**
     * minDuration and maxDuration are independent ints with no ordering check, so setting
     * minDuration 60 and maxDuration 30 is stored as given.
     */
    @SerializedName("maxDuration")
    private int maxDuration;
    @SerializedName("minDuration")
    private int minDuration;
    @SerializedName("personId")
    private int personId;
    @SerializedName("requestNo")
    private int requestNo;
    /**
     * shiftDays is a single String, not a list, so any per-day structure inside it is left for
     * callers to parse.
     */
    @SerializedName("shiftDays")
    private String shiftDays;
    /**
     * shiftStartTime and shiftEndTime, like the other ints here, read as 0 when their JSON keys
     * are missing or null, since Gson leaves primitive fields at their defaults.
     */
    @SerializedName("shiftEndTime")
    private int shiftEndTime;
    @SerializedName("shiftSeqNo")
    private int shiftSeqNo;
    @SerializedName("shiftStartTime")
    private int shiftStartTime;
    @SerializedName("weekInd")
    private int weekInd;

    public String getEmpty() {
        return empty;
    }

    public void setEmpty(String empty) {
        this.empty = empty;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public int getIterationType() {
        return iterationType;
    }

    public void setIterationType(int iterationType) {
        this.iterationType = iterationType;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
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

    public String getShiftDays() {
        return shiftDays;
    }

    public void setShiftDays(String shiftDays) {
        this.shiftDays = shiftDays;
    }

    public int getShiftEndTime() {
        return shiftEndTime;
    }

    public void setShiftEndTime(int shiftEndTime) {
        this.shiftEndTime = shiftEndTime;
    }

    public int getShiftSeqNo() {
        return shiftSeqNo;
    }

    public void setShiftSeqNo(int shiftSeqNo) {
        this.shiftSeqNo = shiftSeqNo;
    }

    public int getShiftStartTime() {
        return shiftStartTime;
    }

    public void setShiftStartTime(int shiftStartTime) {
        this.shiftStartTime = shiftStartTime;
    }

    public int getWeekInd() {
        return weekInd;
    }

    public void setWeekInd(int weekInd) {
        this.weekInd = weekInd;
    }
}
