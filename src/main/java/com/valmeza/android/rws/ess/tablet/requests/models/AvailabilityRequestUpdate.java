/*
 * Builds the body for writing an availability request through setters only, and Gson turns it into
 * JSON under the annotated names. It mirrors the fields of AvailabilityRequest that a client can
 * set, but dueByDateSkey here is a String where AvailabilityRequest has a Long.
 */
package com.valmeza.android.rws.ess.tablet.requests.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvailabilityRequestUpdate implements Serializable {

    /**
     * String fields that are never set stay null, and Gson's default settings leave null fields
     * out of the JSON.
     */
    @SerializedName("availCd")
    private String availCd;

    @SerializedName("dueByDateSkey")
    private String dueByDateSkey;

    @SerializedName("effDateSkey")
    private String effDateSkey;

    @SerializedName("empComment")
    private String empComment;

    @SerializedName("endDateSkey")
    private String endDateSkey;

    /**
     * The int fields are always written and default to 0 when their setter is not called.
     */
    @SerializedName("endTime")
    private int endTime;

    @SerializedName("reasonCd")
    private String reasonCd;

    @SerializedName("reqStatusCd")
    private String reqStatusCd;

    @SerializedName("startTime")
    private int startTime;

    public void setAvailCd(String availCd) {
        this.availCd = availCd;
    }

    public void setDueByDateSkey(String dueByDateSkey) {
        this.dueByDateSkey = dueByDateSkey;
    }

    public void setEffDateSkey(String effDateSkey) {
        this.effDateSkey = effDateSkey;
    }

    public void setEmpComment(String empComment) {
        this.empComment = empComment;
    }

    public void setEndDateSkey(String endDateSkey) {
        this.endDateSkey = endDateSkey;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setReasonCd(String reasonCd) {
        this.reasonCd = reasonCd;
    }

    public void setReqStatusCd(String reqStatusCd) {
        this.reqStatusCd = reqStatusCd;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
