package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Employee attributes from the setup data. The list is null when the key is missing.
 */
public class ESSEmpAttrDetailsMap implements Serializable {

    @SerializedName("OVERRIDE_GEO_FENCE")
    private List<OverrideGeoFence> OVERRIDE_GEO_FENCE;

    public List<OverrideGeoFence> getOVERRIDE_GEO_FENCE() {
        return OVERRIDE_GEO_FENCE;
    }

    /**
     * One geo fence override entry; its third value is "Y" when the override is on.
     */
    public static class OverrideGeoFence implements Serializable {

        @SerializedName("third")
        private String third;

        public String getThird() {
            return third;
        }
    }
}
