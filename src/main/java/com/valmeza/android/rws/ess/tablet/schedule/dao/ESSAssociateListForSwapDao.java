/*
 * Wraps a list of associate rows and a count, read or written as one JSON object with the keys
 * TOTAL and EMPLOYEES.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ESSAssociateListForSwapDao implements Serializable {

    /**
     * Stored as sent; nothing here ties it to EMPLOYEES.size(), so the two can differ.
     */
    @SerializedName("TOTAL")
    private int TOTAL;

    @SerializedName("EMPLOYEES")
    private List<ESSAssociateListDao> EMPLOYEES;

    /**
     * Returns the held list itself, so changes made through it show in this object; it is null
     * when the key was absent.
     */
    public List<ESSAssociateListDao> getEMPLOYEES () {
        return EMPLOYEES;
    }

    public int getTOTAL () {
        return TOTAL;
    }

    public void setEMPLOYEES (List<ESSAssociateListDao> EMPLOYEES) {
        this.EMPLOYEES = EMPLOYEES;
    }

    public void setTOTAL (int TOTAL) {
        this.TOTAL = TOTAL;
    }

}
