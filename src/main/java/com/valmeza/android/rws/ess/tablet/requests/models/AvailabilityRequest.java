/*
 * Holds one availability request as Gson fills it from JSON, keyed by the @SerializedName values,
 * and Serializable so it can travel inside a Bundle or Intent. It exposes only getters.
 * RequestsAdapter reads it for "D" and "T" request rows.
 */
package com.valmeza.android.rws.ess.tablet.requests.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvailabilityRequest implements Serializable {

    @SerializedName("apprDecBy")
    private String apprDecBy;

    @SerializedName("apprDecOn")
    private Long apprDecOn;

    @SerializedName("availCd")
    private String availCd;

    @SerializedName("dueByDateSkey")
    private Long dueByDateSkey;

    /**
     * A date key that RequestsAdapter parses with the pattern yyyyMMdd.
     */
    @SerializedName("effDateSkey")
    private String effDateSkey;

    @SerializedName("empComment")
    private String empComment;

    /**
     * Compared as a string with effDateSkey: equal keys are shown as a single day.
     */
    @SerializedName("endDateSkey")
    private String endDateSkey;

    /**
     * Can run past 1440 when the range crosses midnight, and RequestsAdapter wraps such values
     * back by 1440 for display.
     */
    @SerializedName("endTime")
    private int endTime;

    @SerializedName("mgrComment")
    private String mgrComment;

    @SerializedName("reasonCd")
    private String reasonCd;

    /**
     * RequestsAdapter maps "A", "D" and "C" to their own icons and shows any other value as
     * pending.
     */
    @SerializedName("reqStatusCd")
    private String reqStatusCd;

    @SerializedName("requestNo")
    private int requestNo;

    @SerializedName("requestedBy")
    private String requestedBy;

    /**
     * Boxed, so it stays null when the JSON has no such key, unlike the int fields, which default
     * to 0.
     */
    @SerializedName("requestedOn")
    private Long requestedOn;

    @SerializedName("startTime")
    private int startTime;

    public String getApprDecBy() {
        return apprDecBy;
    }

    public Long getApprDecOn() {
        return apprDecOn;
    }

    public String getAvailCd() {
        return availCd;
    }

    public Long getDueByDateSkey() {
        return dueByDateSkey;
    }

    public String getEffDateSkey() {
        return effDateSkey;
    }

    public String getEmpComment() {
        return empComment;
    }

    public String getEndDateSkey() {
        return endDateSkey;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getMgrComment() {
        return mgrComment;
    }

    public String getReasonCd() {
        return reasonCd;
    }

    public String getReqStatusCd() {
        return reqStatusCd;
    }

    public int getRequestNo() {
        return requestNo;
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public Long getRequestedOn() {
        return requestedOn;
    }

    public int getStartTime() {
        return startTime;
    }
}
