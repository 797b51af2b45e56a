/*
 * Holds one special pay entry as a Gson-mapped Serializable bean with one getter and one setter
 * per field. It links a unit, a department, pay and reason codes, a segment date and id, and an
 * amount.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSSpecialPayDao implements Serializable {

    @SerializedName("unitId")
    private String unitId ;
    @SerializedName("payCode")
    private String payCode ;
    @SerializedName("reasonCode")
    private String reasonCode ;
    /**
     * segmentDate and timeSegmentId are ints that read as 0 when their keys are absent.
     */
    @SerializedName("segmentDate")
    private int segmentDate ;
    @SerializedName("timeSegmentId")
    private int timeSegmentId ;
    @SerializedName("deptId")
    private String deptId;
    /**
     * amount is a boxed Double, so unlike the int fields it stays null when the key is missing.
     * Unboxing it into a double then throws a NullPointerException.
     */
    @SerializedName("amount")
    private Double amount ;

    public String getUnitId() {
        return unitId;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public int getSegmentDate() {
        return segmentDate;
    }

    public int getTimeSegmentId() {
        return timeSegmentId;
    }

    public String getDeptId() {
        return deptId;
    }

    public Double getAmount() {
        return amount;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setSegmentDate(int segmentDate) {
        this.segmentDate = segmentDate;
    }

    public void setTimeSegmentId(int timeSegmentId) {
        this.timeSegmentId = timeSegmentId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
