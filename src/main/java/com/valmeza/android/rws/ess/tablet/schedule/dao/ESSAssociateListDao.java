/*
 * Holds one associate row, with Gson mapping the JSON keys dispName, empId, id and isSelected
 * straight onto its fields; being Serializable, an instance can go through Java serialization.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSAssociateListDao implements Serializable {

    @SerializedName("dispName")
    private String dispName;

    @SerializedName("empId")
    private String empId;

    @SerializedName("id")
    private String id;

    /**
     * A primitive flag, so a row whose JSON lacks this key reads as false; Gson binds by field, so
     * the accessor names isSelected and setSelected do not change the key.
     */
    @SerializedName("isSelected")
    private boolean isSelected;

    public String getDispName () {
        return dispName;
    }

    public String getEmpId () {
        return empId;
    }

    public String getId () {
        return id;
    }

    public boolean isSelected () {
        return isSelected;
    }

    public void setDispName (String dispName) {
        this.dispName = dispName;
    }

    public void setEmpId (String empId) {
        this.empId = empId;
    }

    public void setId (String id) {
        this.id = id;
    }

    public void setSelected (boolean selected) {
        isSelected = selected;
    }

}
