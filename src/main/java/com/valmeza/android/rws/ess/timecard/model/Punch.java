/*
 * Gson model for one clock transaction inside a TimecardShift. It holds the transaction type, the
 * date, the actual and scheduled times, the unit, department and activity charged, warning codes
 * and audit references. Every field has both a getter and a setter, so a Punch can be built or
 * edited in code as well as parsed. The list getters and setters hand over the stored list itself,
 * so changes made through a returned list show on the punch.
 */
package com.valmeza.android.rws.ess.timecard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Punch implements Serializable {

    @SerializedName("transactionType")
    private int transactionType;
    @SerializedName("punchDate")
    private int punchDate;
    /**
     * Boxed Long, so it is null when the key is absent, while utcTime is a primitive that reads 0.
     * Callers must check for null before unboxing.
     */
    @SerializedName("actualTime")
    private Long actualTime;
    @SerializedName("warningReviewStatus")
    private String warningReviewStatus;
    @SerializedName("reasonCode")
    private String reasonCode;
    @SerializedName("adjPunchId")
    private int adjPunchId;
    @SerializedName("duration")
    private int duration;
    /**
     * Also boxed, so it can be null in the same way as actualTime.
     */
    @SerializedName("scheduleTime")
    private Long scheduleTime;
    @SerializedName("unitId")
    private String unitId;
    @SerializedName("deptId")
    private String deptId;
    @SerializedName("activityCode")
    private String activityCode;
    @SerializedName("prevNextDay")
    private String prevNextDay;
    /**
     * Declared as ArrayList, so setWarnings accepts only an ArrayList of integer codes.
     */
    @SerializedName("warnings")
    private ArrayList<Integer> warnings;
    /**
     * Both flags read false when the key is absent.
     */
    @SerializedName("missedPunch")
    private boolean missedPunch;
    @SerializedName("systemGenerated")
    private boolean systemGenerated;
    @SerializedName("utcTime")
    private long utcTime;

    /**
     * Each entry carries only an auditId, the same key that TimecardAudit records carry in
     * TimecardResponse's audit list.
     */
    @SerializedName("audits")
    private List<AuditRef> audits;

    public void setActualTime(Long actualTime) {
        this.actualTime = actualTime;
    }

    public Long getActualTime() {
        return actualTime;
    }

    public void setPunchDate(int punchDate) {
        this.punchDate = punchDate;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setWarningReviewStatus(String warningReviewStatus) {
        this.warningReviewStatus = warningReviewStatus;
    }

    public boolean isMissedPunch() {
        return missedPunch;
    }

    public String getPrevNextDay() {
        return prevNextDay;
    }

    public int getPunchDate() {
        return punchDate;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public Long getScheduleTime() {
        return scheduleTime;
    }

    public boolean isSystemGenerated() {
        return systemGenerated;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public String getUnitId() {
        return unitId;
    }

    public long getUtcTime() {
        return utcTime;
    }

    public String getWarningReviewStatus() {
        return warningReviewStatus;
    }

    public ArrayList<Integer> getWarnings() {
        return warnings;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public int getAdjPunchId() {
        return adjPunchId;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getDeptId() {
        return deptId;
    }

    public int getDuration() {
        return duration;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setScheduleTime(Long scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public void setPrevNextDay(String prevNextDay) {
        this.prevNextDay = prevNextDay;
    }

    public List<AuditRef> getAudits() {
        return audits;
    }

    public void setAdjPunchId(int adjPunchId) {
        this.adjPunchId = adjPunchId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    public void setSystemGenerated(boolean systemGenerated) {
        this.systemGenerated = systemGenerated;
    }

    public void setAudits(List<AuditRef> audits) {
        this.audits = audits;
    }

    public void setWarnings(ArrayList<Integer> warnings) {
        this.warnings = warnings;
    }

    /**
     * The parameter isMissedPunch is stored in the missedPunch field.
     */
    public void setMissedPunch(boolean isMissedPunch) {
        this.missedPunch = isMissedPunch;
    }
}
