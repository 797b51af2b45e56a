/*
 * Holds a short summary of one other request, with person, type, status and dates, as Gson reads
 * it, and offers only getters.
 */
package com.valmeza.android.rws.ess.tablet.requests.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestSummary implements Serializable {

    /**
     * Boxed, so a missing date arrives as null rather than 0, unlike the primitive long in
     * ShiftConflict.
     */
    @SerializedName("startDateSkey")
    private Long startDateSkey;

    /**
     * Primitive, so it reads as 0 when absent.
     */
    @SerializedName("personId")
    private int personId;

    @SerializedName("requestStatus")
    private String requestStatus;

    @SerializedName("requestType")
    private String requestType;

    @SerializedName("requestedDateTime")
    private Long requestedDateTime;

    public int getPersonId() {
        return personId;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public String getRequestType() {
        return requestType;
    }

    public Long getRequestedDateTime() {
        return requestedDateTime;
    }

    public Long getStartDateSkey() {
        return startDateSkey;
    }
}
