/*
 * Holds the response of a request lookup as Gson maps it. It groups other requests, leave
 * balances, two sets of reason codes, shift conflicts and a total day count. Each list stays null
 * when the JSON lacks its key.
 */
package com.valmeza.android.rws.ess.tablet.requests.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RequestListResponse implements Serializable {

    @SerializedName("otherRequests")
    private ArrayList<RequestSummary> otherRequests;

    /**
     * The Java name differs from the JSON key, and the same is true for the two reason code lists
     * below.
     */
    @SerializedName("employeeAccrualBalanceBO")
    private ArrayList<LeaveBalance> balances;

    @SerializedName("rtaLeaveReasonCodes")
    private ArrayList<String> rtaReasonCodes;

    @SerializedName("rwsLeaveReasonCodes")
    private ArrayList<AccrualItem> reasonCodes;

    /**
     * This list supplies the ShiftConflict items that OtherRequestsAdapter displays.
     */
    @SerializedName("shiftConflicts")
    private ArrayList<ShiftConflict> shiftConflicts;

    /**
     * Defaults to 0 when the key is absent.
     */
    @SerializedName("totalLeaveDays")
    private int totalLeaveDays;

    public ArrayList<LeaveBalance> getBalances() {
        return balances;
    }

    public ArrayList<RequestSummary> getOtherRequests() {
        return otherRequests;
    }

    public ArrayList<AccrualItem> getReasonCodes() {
        return reasonCodes;
    }

    public ArrayList<String> getRtaReasonCodes() {
        return rtaReasonCodes;
    }

    public ArrayList<ShiftConflict> getShiftConflicts() {
        return shiftConflicts;
    }

    public int getTotalLeaveDays() {
        return totalLeaveDays;
    }
}
