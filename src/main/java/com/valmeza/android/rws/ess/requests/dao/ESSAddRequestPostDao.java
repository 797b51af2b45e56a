/*
 * A write-only request body: callers fill it through setters and Gson serializes the fields by
 * name, except the hours list, which goes under employeeAvailableHoursDetail. No getters exist, so
 * the values are only read through serialization.
 */
package com.valmeza.android.rws.ess.requests.dao;

import com.google.gson.annotations.SerializedName;
import com.valmeza.android.rws.ess.model.ESSAvailableHoursDetails;

import java.io.Serializable;
import java.util.List;

/**
 * Body of a day-off ("D") or time-off ("T") add, update or cancel: dates as yyyyMMdd, times in
 * minutes of the day, and the hours per leave day when the store takes them.
 */
public class ESSAddRequestPostDao implements Serializable {

    private String reqStatusCd;
    private String availCd;
    private String effDateSkey;
    private String endDateSkey;
    private String reasonCd;
    /**
     * These are primitive ints, so when never set they are serialized as 0 instead of being left
     * out.
     */
    private int startTime;
    private int endTime;
    private String dueByDateSkey;
    private String empComment;
    /**
     * The Java name differs from the JSON key, so renaming the field keeps the key, while changing
     * the annotation changes what is sent.
     */
    @SerializedName("employeeAvailableHoursDetail")
    private List<ESSAvailableHoursDetails> mAvailableHoursList;

    public void setReqStatusCd(String reqStatusCd) {
        this.reqStatusCd = reqStatusCd;
    }

    public void setAvailCd(String availCd) {
        this.availCd = availCd;
    }

    public void setEffDateSkey(String effDateSkey) {
        this.effDateSkey = effDateSkey;
    }

    public void setEndDateSkey(String endDateSkey) {
        this.endDateSkey = endDateSkey;
    }

    public void setReasonCd(String reasonCd) {
        this.reasonCd = reasonCd;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setDueByDateSkey(String dueByDateSkey) {
        this.dueByDateSkey = dueByDateSkey;
    }

    public void setEmpComment(String empComment) {
        this.empComment = empComment;
    }

    /**
     * The setter keeps the field's m prefix and stores the caller's list reference, so later
     * changes to that list appear in the body.
     */
    public void setmAvailableHoursList(List<ESSAvailableHoursDetails> mAvailableHoursList) {
        this.mAvailableHoursList = mAvailableHoursList;
    }
}
