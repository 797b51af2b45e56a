/*
 * Mirrors ESSCategoryTypeDao field for field under the same JSON keys, holding a day type within a
 * category; the only difference is that percAvail is a double here. All members are plain getters
 * and setters, with no checks and no links between fields.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSDayTypeByCategoryDao implements Serializable{

    /**
     * The same String-typed marker as in ESSCategoryTypeDao; compare its text rather than treating
     * it as a flag.
     */
    @SerializedName("blackOut")
    private String blackOut;

    @SerializedName("category")
    private String category;

    @SerializedName("clientId")
    private String clientId;

    @SerializedName("colorCode")
    private String colorCode;

    @SerializedName("description")
    private String description;

    @SerializedName("lastUpdateTime")
    private long lastUpdateTime;

    @SerializedName("lastUser")
    private String lastUser;

    /**
     * ownerId is a primitive int, so an absent JSON value leaves 0, which callers cannot tell
     * apart from a real 0.
     */
    @SerializedName("ownerId")
    private int ownerId;

    /**
     * A double keeps the full precision of the JSON number; no bounds are applied, so values
     * outside any expected percentage range pass through unchanged.
     */
    @SerializedName("percAvail")
    private double percAvail;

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

    public double getPercAvail () {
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

    public void setPercAvail (double percAvail) {
        this.percAvail = percAvail;
    }

}
