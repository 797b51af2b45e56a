package com.valmeza.android.rws.ess.requests.dao;

import java.io.Serializable;

/**
 * The hours an associate is available on a leave day (yyyyMMdd).
 */
public class ESSAvailableHoursConfig implements Serializable {

    private int leaveDateSkey;
    private double hours;

    public int getLeaveDateSkey() {
        return leaveDateSkey;
    }

    public double getHours() {
        return hours;
    }
}
