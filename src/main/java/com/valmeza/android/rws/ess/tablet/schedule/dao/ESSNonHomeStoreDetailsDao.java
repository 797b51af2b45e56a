/*
 * Holds two String-keyed maps parsed by Gson, one of ESSNonHomeContactInfoDao and one of
 * ESSNonHomeUnitDetailsDao, with accessors that hand out and replace the stored map references
 * directly.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class ESSNonHomeStoreDetailsDao implements Serializable {

    /**
     * Each map is null when its key is missing; Gson rejects a JSON object that repeats a key.
     */
    @SerializedName("unitContactInfoDetailsMap")
    private Map<String, ESSNonHomeContactInfoDao> unitContactInfoDetailsMap;

    @SerializedName("unitDetailsMap")
    private Map<String, ESSNonHomeUnitDetailsDao> unitDetailsMap;

    public Map<String, ESSNonHomeContactInfoDao> getUnitContactInfoDetailsMap() {
        return unitContactInfoDetailsMap;
    }

    public Map<String, ESSNonHomeUnitDetailsDao> getUnitDetailsMap() {
        return unitDetailsMap;
    }

    public void setUnitContactInfoDetailsMap(Map<String, ESSNonHomeContactInfoDao> unitContactInfoDetailsMap) {
        this.unitContactInfoDetailsMap = unitContactInfoDetailsMap;
    }

    public void setUnitDetailsMap(Map<String, ESSNonHomeUnitDetailsDao> unitDetailsMap) {
        this.unitDetailsMap = unitDetailsMap;
    }
}
