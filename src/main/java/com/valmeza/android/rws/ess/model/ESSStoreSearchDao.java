/*
 * Holds one store search result as a Gson-mapped Serializable bean: an id, a name, a time zone
 * name, a status code, and a latitude and longitude with a fence radius.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSStoreSearchDao implements Serializable {
    @SerializedName("storeId")
    private String storeId ;
    @SerializedName("storeName")
    private String storeName ;
    @SerializedName("timeZone")
    private String timeZone ;
    /**
     * statusCode reads as 0 when the key is missing.
     */
    @SerializedName("statusCode")
    private int statusCode ;
    /**
     * fenceRadius is a float while the coordinates are doubles, so the JSON number is narrowed to
     * float precision on read.
     */
    @SerializedName("fenceRadius")
    private float fenceRadius ;
    /**
     * latitude and longitude default to 0.0 when absent, so a missing position reads as the point
     * 0,0 rather than as no value.
     */
    @SerializedName("latitude")
    private double latitude ;
    @SerializedName("longitude")
    private double longitude ;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public float getFenceRadius() {
        return fenceRadius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setFenceRadius(float fenceRadius) {
        this.fenceRadius = fenceRadius;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
