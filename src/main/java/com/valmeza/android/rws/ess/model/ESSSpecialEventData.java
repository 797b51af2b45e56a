/*
 * Holds one special event's start time, duration and a free-form payload, as read by Gson.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSSpecialEventData implements Serializable {
    @SerializedName("startTime")
    private int startTime ;
    @SerializedName("duration")
    private int duration ;
    /**
     * Declared as Object, data holds whatever Gson builds for the JSON value, such as a map for an
     * object, a list for an array or a Double for a number. Callers must check its runtime type
     * before casting.
     */
    @SerializedName("data")
    private Object data ;

    public int getStartTime() {
        return startTime;
    }

    public int getDuration() {
        return duration;
    }

    public Object getData() {
        return data;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
