/*
 * Holds one category type from JSON via Gson: its code, description, colour code, blackout marker,
 * available percentage and audit fields, each reached only through its own getter and setter, with
 * no checks.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSCategoryTypeDao implements Serializable{

    /**
     * blackOut is a String, not a boolean, so callers compare its text; it is null when the key is
     * absent.
     */
    @SerializedName("blackOut")
    private String blackOut;

    @SerializedName("category")
    private String category;

    @SerializedName("clientId")
    private String clientId;

    /**
     * colorCode is kept as raw text; nothing here parses or validates it.
     */
    @SerializedName("colorCode")
    private String colorCode;

    @SerializedName("description")
    private String description;

    @SerializedName("lastUpdateTime")
    private long lastUpdateTime;

    @SerializedName("lastUser")
    private String lastUser;

    @SerializedName("ownerId")
    private int ownerId;

    /**
     * Stored as a float, so a JSON number with more than about seven significant digits is
     * rounded; ESSDayTypeByCategoryDao maps the same key to a double. No range is enforced.
     */
    @SerializedName("percAvail")
    private float percAvail;

    public String getBlackOut () {
        return blackOut;
    }

    public String getCategory () {
        return category;
    }

    public String getClientId () {
        return clientId;
    }

    public String getColorCode () {
        return colorCode;
    }

    public String getDescription () {
        return description;
    }

    public long getLastUpdateTime () {
        return lastUpdateTime;
    }

    public String getLastUser () {
        return lastUser;
    }

    public int getOwnerId () {
        return ownerId;
    }

    public float getPercAvail () {
        return percAvail;
    }

    public void setBlackOut (String blackOut) {
        this.blackOut = blackOut;
    }

    public void setCategory (String category) {
        this.category = category;
    }

    public void setClientId (String clientId) {
        this.clientId = clientId;
    }

    public void setColorCode (String colorCode) {
        this.colorCode = colorCode;
    }

    public void setDescription (String description) {
        this.description = description;
    }

    public void setLastUpdateTime (long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLastUser (String lastUser) {
        this.lastUser = lastUser;
    }

    public void setOwnerId (int ownerId) {
        this.ownerId = ownerId;
    }

    public void setPercAvail (float percAvail) {
        this.percAvail = percAvail;
    }

}
