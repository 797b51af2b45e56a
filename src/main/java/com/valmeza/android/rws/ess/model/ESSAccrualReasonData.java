/*
 * Holds one accrual reason read from JSON by Gson, where each annotated key matches its field
 * name. Every value is kept as a String, and the plain getters and setters neither parse nor
 * validate. Implementing Serializable lets instances go through Java serialization, which also
 * requires every field type to stay serializable.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSAccrualReasonData implements Serializable{

    /**
     * Kept as a String rather than a boolean, so callers compare the raw text; a missing key
     * leaves it null.
     */
    @SerializedName("halfDayFlag")
    private String halfDayFlag;
    @SerializedName("primaryAccBank")
    private String primaryAccBank;
    @SerializedName("reasonCode")
    private String reasonCode;
    @SerializedName("reasonDesc")
    private String reasonDesc;
    @SerializedName("reasonType")
    private String reasonType;

    public String getHalfDayFlag() {
        return halfDayFlag;
    }

    public String getPrimaryAccBank() {
        return primaryAccBank;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public String getReasonType() {
        return reasonType;
    }

    public void setHalfDayFlag(String halfDayFlag) {
        this.halfDayFlag = halfDayFlag;
    }

    public void setPrimaryAccBank(String primaryAccBank) {
        this.primaryAccBank = primaryAccBank;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }
}
