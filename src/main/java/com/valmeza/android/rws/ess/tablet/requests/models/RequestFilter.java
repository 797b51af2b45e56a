/*
 * Collects the query parameters for a request lookup through setters, then Gson serializes it
 * under the annotated names. The fetch flags select which extra data to request, and the date,
 * time, reason and unit fields narrow the lookup. There are no getters, so the object is only
 * meant to be filled and sent.
 */
package com.valmeza.android.rws.ess.tablet.requests.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RequestFilter implements Serializable {

    /**
     * Dates are Strings whose format is left entirely to the caller, and an unset date stays null.
     */
    @SerializedName("effDate")
    private String effDate;

    @SerializedName("endDate")
    private String endDate;

    /**
     * Primitive fields are always serialized, so a start or end time that is never set goes out as
     * 0.
     */
    @SerializedName("endTime")
    private int endTime;

    @SerializedName("startTime")
    private int startTime;

    @SerializedName("reasonCd")
    private String reasonCd;

    @SerializedName("unitId")
    private String unitId;

    /**
     * The list is stored by reference, so changes that the caller makes before serialization also
     * reach the JSON.
     */
    @SerializedName("requestTypeCategories")
    private ArrayList<String> requestTypeCategories;

    /**
     * Each fetch flag defaults to false and is always written, so only the flags set true turn on
     * the matching parts of the response.
     */
    @SerializedName("fetchAllBalances")
    private boolean fetchAllBalances;

    @SerializedName("fetchAllReasonCodes")
    private boolean fetchAllReasonCodes;

    @SerializedName("fetchConflicts")
    private boolean fetchConflicts;

    @SerializedName("fetchDuration")
    private boolean fetchDuration;

    @SerializedName("fetchOtherRequests")
    private boolean fetchOtherRequests;

    @SerializedName("fetchReasonCdBalance")
    private boolean fetchReasonCdBalance;

    public void setEffDate(String effDate) {
        this.effDate = effDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFetchConflicts(boolean fetchConflicts) {
        this.fetchConflicts = fetchConflicts;
    }

    public void setFetchDuration(boolean fetchDuration) {
        this.fetchDuration = fetchDuration;
    }

    public void setFetchOtherRequests(boolean fetchOtherRequests) {
        this.fetchOtherRequests = fetchOtherRequests;
    }

    public void setFetchReasonCdBalance(boolean fetchReasonCdBalance) {
        this.fetchReasonCdBalance = fetchReasonCdBalance;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setReasonCd(String reasonCd) {
        this.reasonCd = reasonCd;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setFetchAllBalances(boolean fetchAllBalances) {
        this.fetchAllBalances = fetchAllBalances;
    }

    public void setFetchAllReasonCodes(boolean fetchAllReasonCodes) {
        this.fetchAllReasonCodes = fetchAllReasonCodes;
    }

    public void setRequestTypeCategories(ArrayList<String> requestTypeCategories) {
        this.requestTypeCategories = requestTypeCategories;
    }
}
