/*
 * Holds one extra-work request as Gson maps it from JSON: its number and type, a shift sequence,
 * start and end times with a duration, a response count, and the requestor's ID, name, notes and
 * request time.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSExtraWorkRequests implements Serializable {

    /**
     * A primitive int, so a missing count reads as 0 and cannot be told apart from a real 0.
     */
    @SerializedName("numResponses")
    private int numResponses;

    /**
     * duration, startTime and endTime are stored independently; nothing here checks that the
     * duration matches the span between start and end.
     */
    @SerializedName("duration")
    private int duration;

    @SerializedName("endTime")
    private int endTime;

    @SerializedName("requestNo")
    private int requestNo;

    @SerializedName("requestType")
    private String requestType;

    @SerializedName("startTime")
    private int startTime;

    @SerializedName("shiftSequenceNo")
    private int shiftSequenceNo;

    @SerializedName("requestorNotes")
    private String requestorNotes;

    /**
     * The only boxed field is a Long, so it is null when the key is absent or null in the JSON.
     * Unboxing the result of getRequestedOn into a long in that case throws NullPointerException.
     */
    @SerializedName("requestedOn")
    private Long requestedOn;

    /**
     * requestorId is a primitive int and reads 0 when absent, while requestorName and
     * requestorNotes stay null.
     */
    @SerializedName("requestorId")
    private int requestorId;

    @SerializedName("requestorName")
    private String requestorName;

    public int getDuration()
    {
        return duration;
    }

    public int getEndTime()
    {
        return endTime;
    }

    public int getNumResponses()
    {
        return numResponses;
    }

    public int getRequestNo()
    {
        return requestNo;
    }

    public String getRequestType()
    {
        return requestType;
    }

    public Long getRequestedOn()
    {
        return requestedOn;
    }

    public int getRequestorId()
    {
        return requestorId;
    }

    public String getRequestorName()
    {
        return requestorName;
    }

    public String getRequestorNotes()
    {
        return requestorNotes;
    }

    public int getShiftSequenceNo()
    {
        return shiftSequenceNo;
    }

    public int getStartTime()
    {
        return startTime;
    }

    public void setDuration(int value)
    {
        this.duration = value;
    }

    public void setEndTime(int value)
    {
        this.endTime = value;
    }

    public void setNumResponses(int value)
    {
        this.numResponses = value;
    }

    public void setRequestNo(int value)
    {
        this.requestNo = value;
    }

    public void setRequestType(String value)
    {
        this.requestType = value;
    }

    public void setRequestedOn(Long value)
    {
        this.requestedOn = value;
    }

    public void setRequestorId(int value)
    {
        this.requestorId = value;
    }

    public void setRequestorName(String value)
    {
        this.requestorName = value;
    }

    public void setRequestorNotes(String value)
    {
        this.requestorNotes = value;
    }

    public void setShiftSequenceNo(int value)
    {
        this.shiftSequenceNo = value;
    }

    public void setStartTime(int value)
    {
        this.startTime = value;
    }
}
