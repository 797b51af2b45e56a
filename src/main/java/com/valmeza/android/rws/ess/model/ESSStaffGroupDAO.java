/*
 * Describes one staff group for a unit and department as a Gson-mapped Serializable bean, with an
 * id, a name, and an effective and an end date.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSStaffGroupDAO implements Serializable {
    @SerializedName("name")
    private String name ;
    @SerializedName("unitId")
    private String unitId ;
    @SerializedName("staffGroupId")
    private String staffGroupId ;
    /**
     * effDate and endDate are longs and read as 0 when absent. This class does not check that one
     * comes before the other.
     */
    @SerializedName("effDate")
    private long effDate ;
    @SerializedName("deptId")
    private String deptId ;
    /**
     * Typed as Object, so Gson builds a generic value from the JSON, such as a list for an array,
     * rather than typed staff group entries. Callers must check the runtime type before casting.
     */
    @SerializedName("logicalStaffGrpList")
    private Object logicalStaffGrpList ;
    @SerializedName("endDate")
    private long endDate ;

    public String getName() {
        return name;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getStaffGroupId() {
        return staffGroupId;
    }

    public long getEffDate() {
        return effDate;
    }

    public String getDeptId() {
        return deptId;
    }

    public Object getLogicalStaffGrpList() {
        return logicalStaffGrpList;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setStaffGroupId(String staffGroupId) {
        this.staffGroupId = staffGroupId;
    }

    public void setEffDate(long effDate) {
        this.effDate = effDate;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setLogicalStaffGrpList(Object logicalStaffGrpList) {
        this.logicalStaffGrpList = logicalStaffGrpList;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
