/*
 * Holds one hours entry with its leaveDateSkey, both Strings mapped by Gson from same-named keys.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSAvailableHoursDetails implements Serializable{

    /**
     * hours is text, so callers parse it; the explicit null equals what a missing key leaves.
     */
    @SerializedName("hours")
    private String hours = null;
    @SerializedName("leaveDateSkey")
    private String leaveDateSkey = null;

    public String getHours() {
        return hours;
    }

    public String getLeaveDateSkey() {
        return leaveDateSkey;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setLeaveDateSkey(String leaveDateSkey) {
        this.leaveDateSkey = leaveDateSkey;
    }
}
