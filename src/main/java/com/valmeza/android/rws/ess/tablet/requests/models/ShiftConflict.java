/*
 * Holds one conflicting shift, with a start date, a start time and a duration, that
 * OtherRequestsAdapter formats into a row.
 */
package com.valmeza.android.rws.ess.tablet.requests.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShiftConflict implements Serializable {

    @SerializedName("duration")
    private int duration;

    /**
     * A number whose digits the adapter reads as yyyyMMdd. Being primitive, it is 0 when absent.
     */
    @SerializedName("startDate")
    private long startDate;

    @SerializedName("startTime")
    private int startTime;

    public int getDuration() {
        return duration;
    }

    public long getStartDate() {
        return startDate;
    }

    public int getStartTime() {
        return startTime;
    }
}
