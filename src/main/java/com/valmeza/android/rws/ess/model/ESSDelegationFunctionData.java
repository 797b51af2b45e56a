/*
 * Describes one function as Gson maps it from JSON: a function ID, a description, an active flag
 * and created and updated stamps. Each field is filled straight from the key named in its
 * annotation, bypassing the setters.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSDelegationFunctionData implements Serializable {

    @SerializedName("description")
    private String description;

    @SerializedName("functionId")
    private String functionId;

    /**
     * Here createdBy and updatedBy are Strings, unlike the Object-typed fields with the same keys
     * in ESSDelegateeDetailsData. A JSON object or array under these keys therefore makes parsing
     * fail.
     */
    @SerializedName("createdBy")
    private String createdBy;

    @SerializedName("createdOn")
    private long createdOn;

    @SerializedName("updatedBy")
    private String updatedBy;

    @SerializedName("updatedOn")
    private long updatedOn;

    /**
     * Left false when the key is missing.
     */
    @SerializedName("active")
    private boolean active;

    public String getCreatedBy() {
        return createdBy;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public String getDescription() {
        return description;
    }

    public String getFunctionId() {
        return functionId;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public long getUpdatedOn() {
        return updatedOn;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean value)
    {
        this.active = value;
    }

    public void setCreatedBy(String value)
    {
        this.createdBy = value;
    }

    public void setCreatedOn(long value)
    {
        this.createdOn = value;
    }

    public void setDescription(String value)
    {
        this.description = value;
    }

    public void setFunctionId(String value)
    {
        this.functionId = value;
    }

    public void setUpdatedBy(String value)
    {
        this.updatedBy = value;
    }

    public void setUpdatedOn(long value)
    {
        this.updatedOn = value;
    }

}
