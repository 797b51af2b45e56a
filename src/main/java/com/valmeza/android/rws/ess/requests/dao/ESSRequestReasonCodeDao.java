/*
 * A read-only reason code model filled from the reply. The board copies its code, name, category,
 * pay code and half-day flag into ESSAccrualReasonData. The add screen indexes a list of these by
 * requestTypeCode.
 */
package com.valmeza.android.rws.ess.requests.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A leave reason code; category is the request type it belongs to ("DO" or "TO").
 */
public class ESSRequestReasonCodeDao implements Serializable {

    private String requestTypeCode;
    private String requestTypeName;
    private String requestTypeDescription;
    /**
     * The JSON key requestType fills this field; callers use the Java name category through
     * getCategory.
     */
    @SerializedName("requestType")
    private String category;
    private String payCode;
    private String halfDayFlag;

    public String getRequestTypeCode() {
        return requestTypeCode;
    }

    public String getRequestTypeName() {
        return requestTypeName;
    }

    public String getRequestTypeDescription() {
        return requestTypeDescription;
    }

    public String getCategory() {
        return category;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getHalfDayFlag() {
        return halfDayFlag;
    }
}
