/*
 * Holds one time-off entry as a start time, an end time, a duration and a reason, each bound by
 * Gson to its annotated JSON key, with plain accessors only.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSTimeOffDao implements Serializable {

    @SerializedName("startTime")
    private int startTime;
    @SerializedName("endTime")
    private int endTime;
    /**
     * duration is stored apart from startTime and endTime, so nothing here keeps it equal to their
     * difference.
     */
    @SerializedName("duration")
    private int duration;
    @SerializedName("reason")
    private String reason;

    public int getDuration() {
        return duration;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getReason() {
        return reason;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
