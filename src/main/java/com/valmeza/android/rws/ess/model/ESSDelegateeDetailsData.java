/*
 * Holds one delegatee record that Gson maps to and from JSON, matching each field to the key in
 * its @SerializedName annotation. Gson reads and writes the fields directly, so the getters and
 * setters serve only app code. Renaming a Java field leaves its JSON key unchanged, while editing
 * an annotation value changes the key.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSDelegateeDetailsData implements Serializable {

    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a String, a Double for a
     * number, a Boolean, a List or a map. Callers must check the type before casting, and
     * updatedBy behaves the same way.
     */
    @SerializedName("createdBy")
    private Object createdBy;

    @SerializedName("delegateeId")
    private String delegateeId;
    @SerializedName("delegationInstanceNo")
    private int delegationInstanceNo;
    /**
     * The JSON key is "delegate", but the field, getter and setter use the isDelegated and
     * setDelegated names. The flag stays false when the key is absent.
     */
    @SerializedName("delegate")
    private boolean isDelegated;
    @SerializedName("employeeId")
    private String employeeId;
    @SerializedName("delegateeType")
    private String delegateeType;
    @SerializedName("unitId")
    private String unitId;
    @SerializedName("functionId")
    private String functionId;
    @SerializedName("updatedBy")
    private Object updatedBy;

    public Object getCreatedBy()
    {
        return createdBy;
    }

    public String getDelegateeId()
    {
        return delegateeId;
    }

    public String getDelegateeType()
    {
        return delegateeType;
    }

    public int getDelegationInstanceNo()
    {
        return delegationInstanceNo;
    }

    public String getEmployeeId()
    {
        return employeeId;
    }


    public String getFunctionId()
    {
        return functionId;
    }

    public String getUnitId()
    {
        return unitId;
    }

    public Object getUpdatedBy()
    {
        return updatedBy;
    }

    public boolean isDelegated()
    {
        return isDelegated;
    }

    public void setCreatedBy(Object value)
    {
        this.createdBy = value;
    }

    public void setDelegated(boolean value)
    {
        this.isDelegated = value;
    }

    public void setDelegateeId(String value)
    {
        this.delegateeId = value;
    }

    public void setDelegateeType(String value)
    {
        this.delegateeType = value;
    }

    public void setDelegationInstanceNo(int value)
    {
        this.delegationInstanceNo = value;
    }

    public void setEmployeeId(String value)
    {
        this.employeeId = value;
    }

    public void setFunctionId(String value)
    {
        this.functionId = value;
    }

    public void setUnitId(String value)
    {
        this.unitId = value;
    }

    public void setUpdatedBy(Object value)
    {
        this.updatedBy = value;
    }

}
