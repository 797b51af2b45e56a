/*
 * Describes one day type within a category as Gson maps it: blackOut and colorCode are kept as raw
 * strings, percAvail as a double, and the audit fields lastUpdateTime and lastUser sit alongside
 * ownerId. The accessors only read and replace fields, with no parsing or range checks, so callers
 * receive exactly what the payload held.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

public class ESSDayTypeByCategory
{
    /**
     * A String rather than a boolean, so a JSON true or false arrives here as the text "true" or
     * "false".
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
    @SerializedName("ownerId")
    private int ownerId;
    /**
     * No range limit applies: a payload value of 150 or -5 is stored as is, and an absent key
     * leaves 0.0.
     */
    @SerializedName("percAvail")
    private double percAvail;

    public String getBlackOut()
    {
        return blackOut;
    }

    public String getCategory()
    {
        return category;
    }

    public String getClientId()
    {
        return clientId;
    }

    public String getColorCode()
    {
        return colorCode;
    }

    public String getDescription()
    {
        return description;
    }

    public long getLastUpdateTime()
    {
        return lastUpdateTime;
    }

    public String getLastUser()
    {
        return lastUser;
    }

    public int getOwnerId()
    {
        return ownerId;
    }

    public double getPercAvail()
    {
        return percAvail;
    }


    public void setBlackOut(String blackOut)
    {
        this.blackOut = blackOut;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public void setClientId(String clientId)
    {
        this.clientId = clientId;
    }

    public void setColorCode(String colorCode)
    {
        this.colorCode = colorCode;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setLastUpdateTime(long lastUpdateTime)
    {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLastUser(String lastUser)
    {
        this.lastUser = lastUser;
    }

    public void setOwnerId(int ownerId)
    {
        this.ownerId = ownerId;
    }

    public void setPercAvail(double percAvail)
    {
        this.percAvail = percAvail;
    }

}
