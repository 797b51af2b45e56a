/*
 * Holds one wage record for a person as a Gson-mapped bean: each @SerializedName key matches its
 * field name, and plain getters and setters read and write the fields with no checks or
 * conversion.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSAssociateWagesData implements Serializable{
    /**
     * Rates are float, so a JSON number is kept only to float precision, about seven significant
     * digits; a key missing from the JSON leaves the field at 0.
     */
    @SerializedName("baseIntervalRate")
    private float baseIntervalRate;
    @SerializedName("baseRate")
    private float baseRate;
    @SerializedName("jobCode")
    private String jobCode;
    @SerializedName("otRate")
    private float otRate;
    /**
     * Gson reads personId as an int, so the JSON value must fit in int range.
     */
    @SerializedName("personId")
    private int personId;
    @SerializedName("premiumRate")
    private float premiumRate;
    @SerializedName("rateType")
    private String rateType;

    public float getBaseIntervalRate() {
        return baseIntervalRate;
    }

    public float getBaseRate() {
        return baseRate;
    }

    public String getJobCode() {
        return jobCode;
    }

    public float getOtRate() {
        return otRate;
    }

    public int getPersonId() {
        return personId;
    }

    public float getPremiumRate() {
        return premiumRate;
    }

    public String getRateType() {
        return rateType;
    }

    public void setBaseIntervalRate(float baseIntervalRate) {
        this.baseIntervalRate = baseIntervalRate;
    }

    public void setBaseRate(float baseRate) {
        this.baseRate = baseRate;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public void setOtRate(float otRate) {
        this.otRate = otRate;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public void setPremiumRate(float premiumRate) {
        this.premiumRate = premiumRate;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }
}
