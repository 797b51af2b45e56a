/*
 * Gson model for one change inside a TimecardAudit's auditDetails list. Most attributes come as
 * pairs suffixed P and N, which hold two values of the same attribute for one time segment. The
 * paired fields have getters only and are fixed once Gson has filled them. The five audit fields
 * at the end also have setters, so code can assign who made the change and when after parsing.
 */
package com.valmeza.android.rws.ess.timecard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangeAudit implements Serializable {

    @SerializedName("changeType")
    private String changeType;
    @SerializedName("actionType")
    private String actionType;
    @SerializedName("timeSegmentId")
    private int timeSegmentId;
    @SerializedName("adjStartPunchId")
    private int adjStartPunchId;
    /**
     * Segment dates are stored as int, while the adjusted start times below are long.
     */
    @SerializedName("segmentDateP")
    private int segmentDateP;
    @SerializedName("segmentDateN")
    private int segmentDateN;
    @SerializedName("startTypeN")
    private String startTypeN;
    /**
     * An int here, whereas TimecardWarning holds its errorCode as a String, so comparing the two
     * needs a conversion.
     */
    @SerializedName("errorCode")
    private int errorCode;
    /**
     * Primitive long, so an absent key reads as 0 rather than null.
     */
    @SerializedName("adjStartTimeP")
    private long adjStartTimeP;
    @SerializedName("adjStartTimeN")
    private long adjStartTimeN;
    @SerializedName("payCodeP")
    private String payCodeP;
    @SerializedName("payCodeN")
    private String payCodeN;
    /**
     * Primitive doubles that read 0.0 when the key is absent.
     */
    @SerializedName("amountP")
    private double amountP;
    @SerializedName("amountN")
    private double amountN;
    @SerializedName("unitIdP")
    private String unitIdP;
    @SerializedName("unitIdN")
    private String unitIdN;
    @SerializedName("deptIdP")
    private String deptIdP;
    @SerializedName("deptIdN")
    private String deptIdN;
    @SerializedName("reasonCodeP")
    private String reasonCodeP;
    @SerializedName("reasonCodeN")
    private String reasonCodeN;
    /**
     * Unlike its neighbours, tcStartDate has no P/N pair.
     */
    @SerializedName("tcStartDate")
    private int tcStartDate;
    @SerializedName("activityCodeP")
    private String activityCodeP;
    @SerializedName("activityCodeN")
    private String activityCodeN;

    @SerializedName("auditSource")
    private String auditSource;
    /**
     * auditUser and auditUserProfileId are public, so they can be changed directly as well as
     * through their setters.
     */
    @SerializedName("auditUser")
    public String auditUser;
    @SerializedName("auditUserName")
    private String auditUserName;
    @SerializedName("auditUserProfileId")
    public String auditUserProfileId;
    /**
     * Boxed Long, unlike the primitive times above, so getAuditTime returns null when the key is
     * absent, and unboxing that null throws.
     */
    @SerializedName("auditTime")
    private Long auditTime;

    public String getUnitIdN() {
        return unitIdN;
    }

    public String getUnitIdP() {
        return unitIdP;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActivityCodeN() {
        return activityCodeN;
    }

    public String getActivityCodeP() {
        return activityCodeP;
    }

    public int getAdjStartPunchId() {
        return adjStartPunchId;
    }

    public long getAdjStartTimeN() {
        return adjStartTimeN;
    }

    public long getAdjStartTimeP() {
        return adjStartTimeP;
    }

    public double getAmountN() {
        return amountN;
    }

    public double getAmountP() {
        return amountP;
    }

    public String getAuditSource() {
        return auditSource;
    }

    public Long getAuditTime() {
        return auditTime;
    }

    public String getAuditUser() {
        return auditUser;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public String getAuditUserProfileId() {
        return auditUserProfileId;
    }

    public String getChangeType() {
        return changeType;
    }

    public String getDeptIdN() {
        return deptIdN;
    }

    public String getDeptIdP() {
        return deptIdP;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPayCodeN() {
        return payCodeN;
    }

    public String getPayCodeP() {
        return payCodeP;
    }

    public String getReasonCodeN() {
        return reasonCodeN;
    }

    public String getReasonCodeP() {
        return reasonCodeP;
    }

    public int getSegmentDateN() {
        return segmentDateN;
    }

    public int getSegmentDateP() {
        return segmentDateP;
    }

    public String getStartTypeN() {
        return startTypeN;
    }

    public int getTcStartDate() {
        return tcStartDate;
    }

    public int getTimeSegmentId() {
        return timeSegmentId;
    }

    /**
     * Setters exist only for the audit fields; the paired change values can be set only by Gson.
     */
    public void setAuditSource(String auditSource) {
        this.auditSource = auditSource;
    }

    public void setAuditUser(String auditUser) {
        this.auditUser = auditUser;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public void setAuditUserProfileId(String auditUserProfileId) {
        this.auditUserProfileId = auditUserProfileId;
    }

    public void setAuditTime(Long auditTime) {
        this.auditTime = auditTime;
    }

}
