/*
 * Carries one activity code record from JSON, with Gson matching each annotated key to the field
 * of the same name. All seven values are Strings with no conversion, so ids and status come back
 * exactly as sent, or null when a key is absent. The setters only assign, and nothing keeps the
 * department and unit fields consistent with each other.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSActivtyCodeData implements Serializable {

    @SerializedName("activityCode")
    private String activityCode;

    @SerializedName("deptId")
    private String deptId;

    @SerializedName("deptMapType")
    private String deptMapType;

    @SerializedName("description")
    private String description;

    /**
     * Free text from the server; no set of allowed values is checked here.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("unitId")
    private String unitId;

    @SerializedName("unitMapType")
    private String unitMapType;

    public String getActivityCode() {
        return activityCode;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptMapType() {
        return deptMapType;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitMapType() {
        return unitMapType;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;

    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;


    }

    public void setDeptMapType(String deptMapType) {
        this.deptMapType = deptMapType;

    }

    public void setDescription(String description) {
        this.description = description;

    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUnitMapType(String unitMapType) {
        this.unitMapType = unitMapType;
    }

}
