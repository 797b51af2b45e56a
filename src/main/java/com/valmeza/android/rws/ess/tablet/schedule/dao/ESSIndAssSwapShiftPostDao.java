/*
 * Combines free-text notes with a nested ESSSwapShiftDao, which Gson writes and reads as a JSON
 * object under the key requestDetailsObj.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSIndAssSwapShiftPostDao implements Serializable{

    public ESSIndAssSwapShiftPostDao () {
    }

    @SerializedName("notes")
    private String notes;

    /**
     * The Java field name differs from the JSON key, so renaming the field leaves the wire format
     * unchanged.
     */
    @SerializedName("requestDetailsObj")
    private ESSSwapShiftDao swapShiftDao;

    public String getNotes () {
        return notes;
    }

    public ESSSwapShiftDao getSwapShiftDao () {
        return swapShiftDao;
    }

    public void setNotes (String notes) {
        this.notes = notes;
    }

    public void setSwapShiftDao (ESSSwapShiftDao swapShiftDao) {
        this.swapShiftDao = swapShiftDao;
    }

}
