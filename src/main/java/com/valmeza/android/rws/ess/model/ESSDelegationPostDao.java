/*
 * Carries a delegation as a JSON body: the employee, instance number, reason, effective and end
 * dates, notes, a delegate flag, audit stamps, and a list of ESSDelegationDetailsPostDao entries.
 * Gson writes each field under its annotated key. The nested list becomes a JSON array of objects,
 * each with its own annotated keys.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ESSDelegationPostDao implements Serializable {

    @SerializedName("employeeId")
    private String employeeId;

    @SerializedName("delegationInstanceNo")
    private int delegationInstanceNo;

    @SerializedName("reason")
    private String reason;

    /**
     * Both dates are kept as Strings and written exactly as set; no format is checked or converted
     * here.
     */
    @SerializedName("effectiveDate")
    private String effectiveDate;

    @SerializedName("endDate")
    private String endDate;

    @SerializedName("notes")
    private String notes;

    @SerializedName("delegate")
    private boolean delegate;

    /**
     * Unlike the nested entries, this object carries createdBy and updatedBy as Strings. Its long
     * createdOn and updatedOn stamps are written as 0 if they are never set.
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
     * The setter stores the list by reference, so changes made to it after setDelegateeDetails
     * appear in what is later serialized. A null list is left out of the JSON under Gson's default
     * settings.
     */
    @SerializedName("delegateeDetails")
    private List<ESSDelegationDetailsPostDao> delegateeDetails;


    public String getCreatedBy()
    {
        return createdBy;
    }

    public long getCreatedOn()
    {
        return createdOn;
    }

    public List<ESSDelegationDetailsPostDao> getDelegateeDetails()
    {
        return delegateeDetails;
    }

    public int getDelegationInstanceNo()
    {
        return delegationInstanceNo;
    }

    public String getEffectiveDate()
    {
        return effectiveDate;
    }

    public String getEmployeeId()
    {
        return employeeId;
    }

    public String getEndDate()
    {
        return endDate;
    }

    public String getNotes()
    {
        return notes;
    }

    public String getReason()
    {
        return reason;
    }

    public String getUpdatedBy()
    {
        return updatedBy;
    }

    public long getUpdatedOn()
    {
        return updatedOn;
    }

    public boolean isDelegate()
    {
        return delegate;
    }

    public void setCreatedBy(String value)
    {
        this.createdBy = value;
    }

    public void setCreatedOn(long value)
    {
        this.createdOn = value;
    }

    public void setDelegate(boolean value)
    {
        this.delegate = value;
    }

    public void setDelegateeDetails(List<ESSDelegationDetailsPostDao> value)
    {
        this.delegateeDetails = value;
    }

    public void setDelegationInstanceNo(int value)
    {
        this.delegationInstanceNo = value;
    }

    public void setEffectiveDate(String value)
    {
        this.effectiveDate = value;
    }

    public void setEmployeeId(String value)
    {
        this.employeeId = value;
    }

    public void setEndDate(String value)
    {
        this.endDate = value;
    }

    public void setNotes(String value)
    {
        this.notes = value;
    }

    public void setReason(String value)
    {
        this.reason = value;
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
