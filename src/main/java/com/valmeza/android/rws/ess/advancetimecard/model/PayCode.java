/*
 * Describes one pay code as Gson reads it: the code, its description, category, unit usage and a
 * map of per-profile permissions. There are no setters, so values come only from JSON.
 * getProfilePermissions returns the map field itself rather than a copy, and the map is null when
 * the key is missing.
 */
package com.valmeza.android.rws.ess.advancetimecard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class PayCode implements Serializable {
    @SerializedName("payCode")
    private String payCode;

    @SerializedName("description")
    private String description;

    @SerializedName("payCodeCat")
    private String payCodeCat;

    @SerializedName("unitUsage")
    private String unitUsage;

    /**
     * Profile id to the permission that profile has on the pay code ("A", "E", "V").
     */
    @SerializedName("profilePermissions")
    private Map<String, String> profilePermissions;

    public String getDescription() {
        return description;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getPayCodeCat() {
        return payCodeCat;
    }

    public Map<String, String> getProfilePermissions() {
        return profilePermissions;
    }

    public String getUnitUsage() {
        return unitUsage;
    }
}
