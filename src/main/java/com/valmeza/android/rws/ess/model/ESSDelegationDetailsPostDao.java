/*
 * Carries one delegatee entry that ESSDelegationPostDao holds in a list under "delegateeDetails",
 * with Gson writing each field under its annotated key. Its fields match ESSDelegateeDetailsData
 * except that it has no createdBy or updatedBy. It adds createdOn and updatedOn as long values.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSDelegationDetailsPostDao implements Serializable {

    @SerializedName("employeeId")
    private String employeeId;

    @SerializedName("unitId")
    private String unitId;

    /**
     * A primitive int, so an unset instance number is written as 0 rather than left out of the
     * JSON.
     */
    @SerializedName("delegationInstanceNo")
    private int delegationInstanceNo;

    @SerializedName("functionId")
    private String functionId;

    @SerializedName("delegateeType")
    private String delegateeType;

    @SerializedName("delegateeId")
    private String delegateeId;

    /**
     * Written under the same "delegate" key that ESSDelegateeDetailsData reads into its
     * isDelegated field.
     */
    @SerializedName("delegate")
    private boolean delegate;

    /**
     * Both stamps are primitive longs and are written as 0 unless they are set. The class does no
     * unit conversion on them.
     */
    @SerializedName("createdOn")
    private long createdOn;

    @SerializedName("updatedOn")
    private long updatedOn;

    public long getCreatedOn()
    {
        return createdOn;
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

    public long getUpdatedOn()
    {
        return updatedOn;
    }

    public boolean isDelegate()
    {
        return delegate;
    }

    public void setCreatedOn(long value)
    {
        this.createdOn = value;
    }

    public void setDelegate(boolean value)
    {
        this.delegate = value;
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

    public void setUpdatedOn(long value)
    {
        this.updatedOn = value;
    }

}
