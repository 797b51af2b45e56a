/*
 * Plain holder of strings that are already formatted for display; code sets and reads them, and
 * the class converts nothing itself. Every field is a String with a matching getter and setter, so
 * a holder is filled field by field after it is created.
 */
package com.valmeza.android.rws.ess.timecard.model;

import java.io.Serializable;

/**
 * Display texts of one punch row in the timecard details list; no Gson key names.
 */
public class TextHolder implements Serializable {

    /**
     * Times, dates and duration are kept as text, so any formatting or null handling has to happen
     * before the setter is called.
     */
    private String scheduledTime;
    /**
     * Only txnTypeDesc starts as an empty string. Every other text starts null, so getTxnTypeDesc
     * returns "" until set, and setTxnTypeDesc(null) makes it null.
     */
    private String txnTypeDesc = "";
    private String actualTime;
    private String department;
    private String punchDate;
    private String activity;
    private String duration;
    private String reason;
    private String unit;

    public String getDuration() {
        return duration;
    }

    public String getActualTime() {
        return actualTime;
    }

    public String getPunchDate() {
        return punchDate;
    }

    public String getActivity() {
        return activity;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public String getReason() {
        return reason;
    }

    public String getTxnTypeDesc() {
        return txnTypeDesc;
    }

    public String getUnit() {
        return unit;
    }

    public String getDepartment() {
        return department;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setActualTime(String actualTime) {
        this.actualTime = actualTime;
    }

    public void setPunchDate(String punchDate) {
        this.punchDate = punchDate;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Accepts any value, null included, and replaces the empty-string start value.
     */
    public void setTxnTypeDesc(String txnTypeDesc) {
        this.txnTypeDesc = txnTypeDesc;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDepartment(String department) {
        this.department = department;
    }
}
