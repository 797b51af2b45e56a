/*
 * Holds the details of one meeting as mapped from JSON by Gson: numeric dates, start time,
 * duration and frequency, a list of person ids, descriptive strings and three generic user fields.
 * It has no logic beyond getters and setters. It is the value type of the map in
 * ESSMeetingsDetailsMap, which keys each entry by a string.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ESSMeetingsDetailsData implements Serializable {

    @SerializedName("billableInd")
    private String billableInd;

    @SerializedName("duration")
    private int duration;

    /**
     * effDate and endDate are plain ints as sent; nothing here checks that one does not come after
     * the other.
     */
    @SerializedName("effDate")
    private int effDate;

    @SerializedName("endDate")
    private int endDate;

    @SerializedName("entityType")
    private String entityType;

    /**
     * frequency is stored as the raw int, and no range is enforced.
     */
    @SerializedName("frequency")
    private int frequency;

    /**
     * Gson fills this List-typed field with an ArrayList. It stays null when the key is absent, so
     * check for null before iterating.
     */
    @SerializedName("personIds")
    private List<String> personIds;

    @SerializedName("preAsgnId")
    private int preAsgnId;

    @SerializedName("preAsgnName")
    private String preAsgnName;

    @SerializedName("startTime")
    private int startTime;

    @SerializedName("unitId")
    private String unitId;

    /**
     * The three user fields are opaque strings passed through unchanged.
     */
    @SerializedName("userFld1")
    private String userFld1;

    @SerializedName("userFld2")
    private String userFld2;

    @SerializedName("userFld3")
    private String userFld3;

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

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<String> getPersonIds() {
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

    /**
     * For Java serialization of this object to work, the list passed in must be a Serializable
     * implementation.
     */
    public void setPersonIds(List<String> personIds) {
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
