/*
 * Holds one activity code as Gson fills it from the activityCode, description, status,
 * unitMapType, deptMapType, unitId and deptId JSON keys. There are no setters or constructor, so
 * values come only from deserialization. Only the code and description have getters, and toString
 * prints all seven fields for logging.
 */
package com.valmeza.android.rws.ess.advancetimecard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivityCode implements Serializable {

    @SerializedName("activityCode")
    private String activityCode;

    @SerializedName("description")
    private String description;

    @SerializedName("status")
    private String status;

    @SerializedName("unitMapType")
    private String unitMapType;

    @SerializedName("deptMapType")
    private String deptMapType;

    @SerializedName("unitId")
    private String unitId;

    @SerializedName("deptId")
    private String deptId;

    public String getActivityCode() {
        return activityCode;
    }

    public String getDescription() {
        return description;
    }

  @Override
  public String toString() {
    // The label reads ESSActivityCode, and deptMapType is printed after unitId, not in field
    // order.
    return "ESSActivityCode{" +
        "activityCode='" + activityCode + '\'' +
        ", description='" + description + '\'' +
        ", status='" + status + '\'' +
        ", unitMapType='" + unitMapType + '\'' +
        ", unitId='" + unitId + '\'' +
        ", deptMapType='" + deptMapType + '\'' +
        ", deptId='" + deptId + '\'' +
        '}';
  }
}
