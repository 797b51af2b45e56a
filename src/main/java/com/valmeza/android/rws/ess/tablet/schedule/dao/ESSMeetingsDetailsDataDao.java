/*
 * Holds one record annotated for Gson, each field bound to the JSON key in its @SerializedName
 * annotation and read or replaced through getters and setters that contain no logic. Dates, start
 * time, duration and frequency stay raw ints and the person ids arrive as one String, so any
 * conversion, splitting or checking falls to the callers.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSMeetingsDetailsDataDao implements Serializable {

    /**
     * Absent keys leave preAsgnId and the other int fields at 0, which looks the same as a value
     * of 0 in the JSON.
     */
    @SerializedName("preAsgnId")
    private int preAsgnId;

    /**
     * userFld1 to userFld3 are all Strings here, whereas ESSNonHomeContactInfoDao keeps its
     * userFld3 as an int.
     */
    @SerializedName("userFld3")
    private String userFld3;

    @SerializedName("unitId")
    private String unitId;

    @SerializedName("frequency")
    private int frequency;

    @SerializedName("startTime")
    private int startTime;

    @SerializedName("userFld2")
    private String userFld2;

    @SerializedName("preAsgnName")
    private String preAsgnName;

    /**
     * One String, not a list; this class neither splits nor validates the ids inside it.
     */
    @SerializedName("personIds")
    private String personIds;

    @SerializedName("duration")
    private int duration;

    @SerializedName("userFld1")
    private String userFld1;

    @SerializedName("entityType")
    private String entityType;

    /**
     * effDate and endDate are set independently, and this class enforces no order between them.
     */
    @SerializedName("effDate")
    private int effDate;

    /**
     * A String rather than a boolean, so callers test its text.
     */
    @SerializedName("billableInd")
    private String billableInd;

    @SerializedName("endDate")
    private int endDate;


    public String getBillableInd() {
        return billableInd;
    }

    public int getDuration() {
        return duration;
    }

    public int getEffDate() {
        return effDate;
    }

    public int getEndDate() {
        return endDate;
    }

    public String getEntityType() {
        return entityType;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getPersonIds() {
        return personIds;
    }

    public int getPreAsgnId() {
        return preAsgnId;
    }

    public String getPreAsgnName() {
        return preAsgnName;
    }

    public int getStartTime() {
        return startTime;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUserFld1() {
        return userFld1;
    }

    public String getUserFld2() {
        return userFld2;
    }

    public String getUserFld3() {
        return userFld3;
    }

    public void setBillableInd(String billableInd) {
        this.billableInd = billableInd;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEffDate(int effDate) {
        this.effDate = effDate;
    }

    public void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setPersonIds(String personIds) {
        this.personIds = personIds;
    }

    public void setPreAsgnId(int preAsgnId) {
        this.preAsgnId = preAsgnId;
    }

    public void setPreAsgnName(String preAsgnName) {
        this.preAsgnName = preAsgnName;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUserFld1(String userFld1) {
        this.userFld1 = userFld1;
    }

    public void setUserFld2(String userFld2) {
        this.userFld2 = userFld2;
    }

    public void setUserFld3(String userFld3) {
        this.userFld3 = userFld3;
    }

}
