/*
 * Holds one department record as Gson maps it from JSON, filling each field from the key in its
 * annotation. The fields cover IDs, a name, a category, a level, a type, a parent, dates and a
 * staff group list. Every value except deptSkey is a String, so dates and levels arrive as raw
 * text with no parsing here.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSDepartmentDAO implements Serializable{
    @SerializedName("effDate")
    private String effDate;

    @SerializedName("deptCat")
    private String deptCat;

    @SerializedName("deptId")
    private String deptId;

    @SerializedName("deptLevel")
    private String deptLevel;

    @SerializedName("deptName")
    private String deptName;

    /**
     * The only numeric field; as a primitive int it reads 0 when the key is absent.
     */
    @SerializedName("deptSkey")
    private int deptSkey;

    @SerializedName("deptType")
    private String deptType;

    @SerializedName("endDate")
    private String endDate;

    /**
     * Holds the parent as a plain String; nothing here links it to another ESSDepartmentDAO
     * instance.
     */
    @SerializedName("parentDept")
    private String parentDept;

    /**
     * Declared as a single String, so a JSON array under this key makes parsing fail. Whatever the
     * string holds is passed through unchanged.
     */
    @SerializedName("staffGrpList")
    private String staffGrpList;

    public String getEffDate()
    {
        return effDate;
    }

    public String getDeptCat()
    {
        return deptCat;
    }

    public String getDeptId()
    {
        return deptId;
    }

    public String getDeptLevel()
    {
        return deptLevel;
    }

    public String getDeptName()
    {
        return deptName;
    }

    public int getDeptSkey()
    {
        return deptSkey;
    }

    public String getDeptType()
    {
        return deptType;
    }

    public String getEndDate()
    {
        return endDate;
    }

    public String getParentDept()
    {
        return parentDept;
    }

    public String getStaffGrpList()
    {
        return staffGrpList;
    }

    public void setDeptCat(String value)
    {
        this.deptCat = value;
    }

    public void setDeptId(String value)
    {
        this.deptId = value;
    }

    public void setDeptLevel(String value)
    {
        this.deptLevel = value;
    }

    public void setDeptName(String value)
    {
        this.deptName = value;
    }

    public void setDeptSkey(int value)
    {
        this.deptSkey = value;
    }

    public void setDeptType(String value)
    {
        this.deptType = value;
    }

    public void setEffDate(String value)
    {
        this.effDate = value;
    }

    public void setEndDate(String value)
    {
        this.endDate = value;
    }

    public void setParentDept(String value)
    {
        this.parentDept = value;
    }

    public void setStaffGrpList(String value)
    {
        this.staffGrpList = value;
    }

}
