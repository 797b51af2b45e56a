/*
 * Holds one availability entry read from JSON by Gson through the @SerializedName keys;
 * EssAvailReqList keeps a list of these. Fields are independent, with plain accessors and no
 * checks, and a missing key leaves a number at 0 and a String at null. Unlike some other models
 * here, it is not Serializable.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

public class EssAvailMonthResponse {
    @SerializedName("effDateSkey")
    private int effDateSkey;
    @SerializedName("endDateSkey")
    private int endDateSkey;
    @SerializedName("lastUser")
    private String lastUser;
    /**
     * The hour limits are floats, so a JSON value such as 7.5 is held exactly but one such as 0.1
     * only approximately. Compare these values within a tolerance rather than with ==.
     */
    @SerializedName("maxDailyHrs")
    private float maxDailyHrs;
    @SerializedName("maxWeeklyHrs")
    private float maxWeeklyHrs;
    @SerializedName("permTempInd")
    private String permTempInd;
    @SerializedName("reqStatusCd")
    private String reqStatusCd;
    /**
     * requestedOn is a String while effDateSkey and endDateSkey are ints, so the three need
     * different handling when compared.
     */
    @SerializedName("requestedOn")
    private String requestedOn;
    @SerializedName("rotationValue")
    private int rotationValue;

    public int getEffDateSkey() {
        return effDateSkey;
    }

    public int getEndDateSkey() {
        return endDateSkey;
    }

    public String getLastUser() {
        return lastUser;
    }

    public float getMaxDailyHrs() {
        return maxDailyHrs;
    }

    public float getMaxWeeklyHrs() {
        return maxWeeklyHrs;
    }

    public String getPermTempInd() {
        return permTempInd;
    }

    public String getReqStatusCd() {
        return reqStatusCd;
    }

    public String getRequestedOn() {
        return requestedOn;
    }

    public int getRotationValue() {
        return rotationValue;
    }

    public void setEffDateSkey(int effDateSkey) {
        this.effDateSkey = effDateSkey;
    }

    public void setEndDateSkey(int endDateSkey) {
        this.endDateSkey = endDateSkey;
    }

    public void setLastUser(String lastUser) {
        this.lastUser = lastUser;
    }

    public void setMaxDailyHrs(float maxDailyHrs) {
        this.maxDailyHrs = maxDailyHrs;
    }

    public void setMaxWeeklyHrs(float maxWeeklyHrs) {
        this.maxWeeklyHrs = maxWeeklyHrs;
    }

    public void setPermTempInd(String permTempInd) {
        this.permTempInd = permTempInd;
    }

    public void setReqStatusCd(String reqStatusCd) {
        this.reqStatusCd = reqStatusCd;
    }

    public void setRequestedOn(String requestedOn) {
        this.requestedOn = requestedOn;
    }

    public void setRotationValue(int rotationValue) {
        this.rotationValue = rotationValue;
    }
}
