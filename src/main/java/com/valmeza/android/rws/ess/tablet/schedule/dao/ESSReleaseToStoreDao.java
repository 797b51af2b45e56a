/*
 * Holds one unit's id, name and released flag as Gson maps them from JSON, with plain getters and
 * setters and Java serialization support.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSReleaseToStoreDao implements Serializable {

    /**
     * A missing or null isReleased key leaves the flag false, the same as an explicit false.
     */
    @SerializedName("isReleased")
    private boolean isReleased;
    @SerializedName("unitId")
    private String unitId;
    @SerializedName("unitName")
    private String unitName;

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isReleased() {
        return isReleased;
    }

    public void setReleased(boolean released) {
        isReleased = released;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
