package com.valmeza.android.rws.ess.requests.dao;

import java.io.Serializable;

/**
 * A shift that a request overlaps: its date (yyyyMMdd), start minute and duration in minutes.
 */
public class ESSShiftConflictsDao implements Serializable {

    private int startDate;
    private int startTime;
    private int duration;

    public int getStartDate() {
        return startDate;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getDuration() {
        return duration;
    }
}
