/*
 * Gson model for one shift day of a timecard: its date, the scheduled and actual durations, and
 * the punches recorded in it. Every field has a setter, so shifts can be built or changed in code.
 * It does not itself implement Serializable.
 */
package com.valmeza.android.rws.ess.timecard.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimecardShift {

    @SerializedName("shiftDate")
    private int shiftDate;
    /**
     * Both durations are ints that read 0 when the key is absent.
     */
    @SerializedName("scheduleDuration")
    private int scheduleDuration;
    @SerializedName("actualDuration")
    private int actualDuration;
    @SerializedName("punches")
    private ArrayList<Punch> punches;

    public int getActualDuration() {
        return actualDuration;
    }

    public void setScheduleDuration(int scheduleDuration) {
        this.scheduleDuration = scheduleDuration;
    }

    public void setShiftDate(int shiftDate) {
        this.shiftDate = shiftDate;
    }

    public int getShiftDate() {
        return shiftDate;
    }

    public void setActualDuration(int actualDuration) {
        this.actualDuration = actualDuration;
    }

    public ArrayList<Punch> getPunches() {
        return punches;
    }

    public int getScheduleDuration() {
        return scheduleDuration;
    }

    /**
     * Stores the given list itself, so later changes to that list show on the shift.
     */
    public void setPunches(ArrayList<Punch> punches) {
        this.punches = punches;
    }
}
