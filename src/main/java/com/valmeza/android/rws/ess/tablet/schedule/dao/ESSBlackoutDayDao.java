/*
 * Holds one blackout-day record read through Gson, with the date span given twice: as long
 * fromDate/toDate and as int fromDateSkey/toDateSkey, plus owner, unit, category and audit fields.
 * No method relates these values, because each getter and setter only reads or writes its own
 * field, so any conversion or range check happens in callers.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSBlackoutDayDao implements Serializable{

    @SerializedName("category")
    private String category;

    @SerializedName("clientId")
    private String clientId;

    /**
     * No member keeps fromDate no later than toDate or matches it against fromDateSkey; a missing
     * key leaves 0.
     */
    @SerializedName("fromDate")
    private long fromDate;

    @SerializedName("fromDateSkey")
    private int fromDateSkey;

    /**
     * lastUpdateTime and lastUser are stored as received; nothing here updates them when another
     * setter runs.
     */
    @SerializedName("lastUpdateTime")
    private long lastUpdateTime;

    @SerializedName("lastUser")
    private String lastUser;

    @SerializedName("ownerId")
    private int ownerId;

    @SerializedName("toDate")
    private long toDate;

    @SerializedName("toDateSkey")
    private int toDateSkey;

    @SerializedName("unitId")
    private String unitId;

    /**
     * year is an independent int, not derived from fromDate or toDate, so it can disagree with the
     * span.
     */
    @SerializedName("year")
    private int year;

    public String getCategory () {
        return category;
    }

    public String getClientId () {
        return clientId;
    }

    public long getFromDate () {
        return fromDate;
    }

    public int getFromDateSkey () {
        return fromDateSkey;
    }

    public long getLastUpdateTime () {
        return lastUpdateTime;
    }

    public String getLastUser () {
        return lastUser;
    }

    public int getOwnerId () {
        return ownerId;
    }

    public long getToDate () {
        return toDate;
    }

    public int getToDateSkey () {
        return toDateSkey;
    }

    public String getUnitId () {
        return unitId;
    }

    public int getYear () {
        return year;
    }

    public void setCategory (String category) {
        this.category = category;
    }

    public void setClientId (String clientId) {
        this.clientId = clientId;
    }

    public void setFromDate (long fromDate) {
        this.fromDate = fromDate;
    }

    public void setFromDateSkey (int fromDateSkey) {
        this.fromDateSkey = fromDateSkey;
    }

    public void setLastUpdateTime (long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLastUser (String lastUser) {
        this.lastUser = lastUser;
    }

    public void setOwnerId (int ownerId) {
        this.ownerId = ownerId;
    }

    public void setToDate (long toDate) {
        this.toDate = toDate;
    }

    public void setToDateSkey (int toDateSkey) {
        this.toDateSkey = toDateSkey;
    }

    public void setUnitId (String unitId) {
        this.unitId = unitId;
    }

    public void setYear (int year) {
        this.year = year;
    }

}
