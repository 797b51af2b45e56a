/*
 * A write-only query body filled through setters. The boolean fetch flags choose which parts of
 * the context the reply should hold, and each one stays false unless a caller sets it.
 * Serializable has no methods to implement; the class only holds values.
 */
package com.valmeza.android.rws.ess.requests.dao;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the request context query: the dates (yyyyMMdd) and minutes of a request, its reason
 * and which parts of the context the server should compute.
 */
public class ESSRequestContextPostDao implements Serializable {

    /**
     * Dates are held as strings here, unlike the int date keys in the reply models.
     */
    private String effDate;
    private String endDate;
    /**
     * The ints and booleans are primitives, so they are always serialized, as 0 or false when
     * never set.
     */
    private int startTime;
    private int endTime;
    private int requestNo;
    private String reasonCd;
    private String unitId;
    /**
     * The setter stores the caller's list reference as it is, so later changes to that list appear
     * in the body, and null stays null.
     */
    private List<String> requestTypeCategories;
    /**
     * The seven fetch flags are independent fields; setting one leaves the others as they are.
     */
    private boolean fetchAllReasonCodes;
    private boolean fetchAllBalances;
    private boolean fetchReasonCdBalance;
    private boolean fetchDuration;
    private boolean fetchConflicts;
    private boolean fetchHalfDayHours;
    private boolean fetchLeaveConfig;

    public void setEffDate(String effDate) {
        this.effDate = effDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setRequestNo(int requestNo) {
        this.requestNo = requestNo;
    }

    public void setReasonCd(String reasonCd) {
        this.reasonCd = reasonCd;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setRequestTypeCategories(List<String> requestTypeCategories) {
        this.requestTypeCategories = requestTypeCategories;
    }

    public void setFetchAllReasonCodes(boolean fetchAllReasonCodes) {
        this.fetchAllReasonCodes = fetchAllReasonCodes;
    }

    public void setFetchAllBalances(boolean fetchAllBalances) {
        this.fetchAllBalances = fetchAllBalances;
    }

    public void setFetchReasonCdBalance(boolean fetchReasonCdBalance) {
        this.fetchReasonCdBalance = fetchReasonCdBalance;
    }

    public void setFetchDuration(boolean fetchDuration) {
        this.fetchDuration = fetchDuration;
    }

    public void setFetchConflicts(boolean fetchConflicts) {
        this.fetchConflicts = fetchConflicts;
    }

    public void setFetchHalfDayHours(boolean fetchHalfDayHours) {
        this.fetchHalfDayHours = fetchHalfDayHours;
    }

    public void setFetchLeaveConfig(boolean fetchLeaveConfig) {
        this.fetchLeaveConfig = fetchLeaveConfig;
    }
}
