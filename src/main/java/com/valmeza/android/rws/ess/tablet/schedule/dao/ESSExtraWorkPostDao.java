/*
 * Carries the fields of an extra-work posting as Gson-mapped JSON: the shift date, start and end
 * times, duration and the requestor's notes.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSExtraWorkPostDao implements Serializable{
    
    /**
     * duration is stored on its own; nothing here computes it from startTime and endTime or checks
     * that they agree.
     */
    @SerializedName("duration")
    private int duration;

    @SerializedName("endTime")
    private int endTime;

    @SerializedName("requestorNotes")
    private String requestorNotes;

    /**
     * shiftDate is a String while the times are ints, so its format comes from whoever sets it;
     * nothing here parses it.
     */
    @SerializedName("shiftDate")
    private String shiftDate;

    @SerializedName("startTime")
    private int startTime;

    public int getDuration () {
        return duration;
    }

    public int getEndTime () {
        return endTime;
    }

    public String getRequestorNotes () {
        return requestorNotes;
    }

    public String getShiftDate () {
        return shiftDate;
    }

    public int getStartTime () {
        return startTime;
    }

    public void setDuration (int duration) {
        this.duration = duration;
    }

    public void setEndTime (int endTime) {
        this.endTime = endTime;
    }

    public void setRequestorNotes (String requestorNotes) {
        this.requestorNotes = requestorNotes;
    }

    public void setShiftDate (String shiftDate) {
        this.shiftDate = shiftDate;
    }

    public void setStartTime (int startTime) {
        this.startTime = startTime;
    }
    
}
