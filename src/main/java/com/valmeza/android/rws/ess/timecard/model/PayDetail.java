/*
 * Gson model for one pay line of a timecard: a pay code with its duration and category, plus the
 * unit, department, job and activity it is charged to. It has no setters, so it is fixed once
 * parsed, and absent keys leave null strings or zero numbers.
 */
package com.valmeza.android.rws.ess.timecard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayDetail implements Serializable {

    /**
     * An int date, in the same form as the segment dates of SpecialPay and ChangeAudit.
     */
    @SerializedName("segmentDate")
    private int segmentDate;
    @SerializedName("payCode")
    private String payCode;
    /**
     * A double, so a missing key reads 0.0.
     */
    @SerializedName("payDurationDec")
    private double payDurationDec;
    @SerializedName("payCategory")
    private String payCategory;
    @SerializedName("unitId")
    private String unitId;
    @SerializedName("deptId")
    private String deptId;
    @SerializedName("jobCode")
    private String jobCode;
    @SerializedName("activityCode")
    private String activityCode;
    @SerializedName("unitUsage")
    private String unitUsage;

    public String getActivityCode() {
        return activityCode;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getJobCode() {
        return jobCode;
    }

    public String getPayCategory() {
        return payCategory;
    }

    public String getPayCode() {
        return payCode;
    }

    public double getPayDurationDec() {
        return payDurationDec;
    }

    public int getSegmentDate() {
        return segmentDate;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitUsage() {
        return unitUsage;
    }

}
