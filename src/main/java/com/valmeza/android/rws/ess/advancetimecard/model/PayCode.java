package com.valmeza.android.rws.ess.advancetimecard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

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
     * Declared as Object, so Gson builds generic values: a JSON object becomes a map, an array a
     * list, and a number a Double.
     */
    @SerializedName("profilePermissions")
    private Object profilePermissions;

    public String getDescription() {
        return description;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getPayCodeCat() {
        return payCodeCat;
    }

    public Object getProfilePermissions() {
        return profilePermissions;
    }

    public String getUnitUsage() {
        return unitUsage;
    }
}
