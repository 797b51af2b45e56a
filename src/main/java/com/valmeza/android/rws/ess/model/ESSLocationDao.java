/*
 * Gson-mapped request part that carries latitude and longitude as strings under those JSON keys.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Device position sent to the unit search, as decimal text.
 */
public class ESSLocationDao implements Serializable {

    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;

    /**
     * Only setters exist. Gson reads the private fields directly when it serializes the object.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
