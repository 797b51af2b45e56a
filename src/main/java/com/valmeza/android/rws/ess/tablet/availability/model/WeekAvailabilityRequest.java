/*
 * Gson request body for a week of availability. Callers fill it through setters, and each field is
 * written under the JSON key in its annotation. Strings left unset stay null, and personId stays
 * 0.
 */
package com.valmeza.android.rws.ess.tablet.availability.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeekAvailabilityRequest implements Serializable {
    @SerializedName("weekEndDate")
    String weekEndDate;
    @SerializedName("weekStartDate")
    String weekStartDate;
    @SerializedName("reasonCode")
    String reasonCode;
    /**
     * The JSON key is spelled stausCode, unlike the field name, so the body carries exactly that
     * key.
     */
    @SerializedName("stausCode")
    String statusCode;
    /**
     * personId and unitId have setters but no getters, so callers only write them and Gson reads
     * them when it serializes the body.
     */
    @SerializedName("personId")
    private int personId;
    @SerializedName("type")
    String type;
    @SerializedName("unitId")
    private String unitId;

    public String getType() {
        return type;
    }

    public String getWeekEndDate() {
        return weekEndDate;
    }

    public String getWeekStartDate() {
        return weekStartDate;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }


    public void setWeekEndDate(String weekEndDate) {
        this.weekEndDate = weekEndDate;
    }

    public void setWeekStartDate(String weekStartDate) {
        this.weekStartDate = weekStartDate;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }


    public void setPersonId(int personId) {
        this.personId = personId;
    }
}
