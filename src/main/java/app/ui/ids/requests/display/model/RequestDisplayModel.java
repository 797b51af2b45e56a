/*
 * Holds one leave request's details as strings the screen can set directly, with no parsing on the
 * way. Being Serializable, the whole model can be written out at once, including
 * availableHoursList, whose elements must be serializable themselves for that to succeed.
 */
package app.ui.ids.requests.display.model;

import com.valmeza.android.rws.ess.model.ESSAvailableHoursDetails;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The texts a leave request's details screen shows, already formatted, and the theme attribute of
 * its status icon.
 */
public class RequestDisplayModel implements Serializable {
    /**
     * A theme attribute id, not a drawable id; it must be resolved against the current theme
     * before use, and it stays 0 while unset.
     */
    private int statusIconAttr;
    private String statusDesc;
    /**
     * Dates, times and duration are plain strings, so their format is set where the model is
     * filled, not here.
     */
    private String effDate;
    private String startTime;
    private String endTime;
    private String duration;
    private String reasonCd;
    private String dueDate;
    private String reqComment;
    /**
     * Decision and approval fields stay null for a request where they are not set, and callers
     * must handle that null.
     */
    private String appDecOn;
    private String appDecBy;
    /**
     * The setter stores the list reference as passed, so later changes to that list show through
     * this model.
     */
    private ArrayList<ESSAvailableHoursDetails> availableHoursList;
    private String approvedBy;
    private String reqBy;
    private String reqOn;
    private String apprComment;

    public int getStatusIconAttr() {
        return statusIconAttr;
    }

    public void setStatusIconAttr(int statusIconAttr) {
        this.statusIconAttr = statusIconAttr;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setEffDate(String effDate) {
        this.effDate = effDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getReasonCd() {
        return reasonCd;
    }

    public void setReasonCd(String reasonCd) {
        this.reasonCd = reasonCd;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getReqComment() {
        return reqComment;
    }

    public void setReqComment(String reqComment) {
        this.reqComment = reqComment;
    }

    public String getAppDecOn() {
        return appDecOn;
    }

    public void setAppDecOn(String appDecOn) {
        this.appDecOn = appDecOn;
    }

    public void setAppDecBy(String appDecBy) {
        this.appDecBy = appDecBy;
    }

    public void setAvailableHoursList(ArrayList<ESSAvailableHoursDetails> availableHoursList) {
        this.availableHoursList = availableHoursList;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(String approvedBy) {
        this.approvedBy = approvedBy;
    }

    public void setReqBy(String reqBy) {
        this.reqBy = reqBy;
    }

    public String getReqOn() {
        return reqOn;
    }

    public void setReqOn(String reqOn) {
        this.reqOn = reqOn;
    }

    public String getApprComment() {
        return apprComment;
    }

    public void setApprComment(String apprComment) {
        this.apprComment = apprComment;
    }
}
