/*
 * Maps one bid entry from JSON with Gson: every key matches its field name, and the accessors
 * store and return values with no checks or conversion. Numeric fields are primitives, so a
 * missing key reads as 0 and cannot be told apart from a real 0, while a missing String key reads
 * as null.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Like the other models here, this class implements Serializable. It can go where a
 * Serializable is required, such as a field of a serialized object.
 */
public class ESSBidDetailsData implements Serializable {
    @SerializedName("awardStatus")
    private String awardStatus;
    @SerializedName("clientId")
    private String clientId;
    @SerializedName("includeWeekendInd")
    private String includeWeekendInd;
    /**
     * lastUpdateTime and ownerId are long while the other numbers are int; a JSON value beyond int
     * range fits here but would not fit personId or planId.
     */
    @SerializedName("lastUpdateTime")
    private long lastUpdateTime;
    @SerializedName("lastUser")
    private String lastUser;
    /**
     * Fields such as mktUnitSkey and numUnits accept any int, negatives included, since the
     * setters check no range.
     */
    @SerializedName("mktUnitSkey")
    private int mktUnitSkey;
    @SerializedName("numUnits")
    private int numUnits;
    @SerializedName("ownerId")
    private long ownerId;
    /**
     * personId is an int here as in ESSAssociateWagesData, so records of the two types can be
     * matched by comparing the values directly.
     */
    @SerializedName("personId")
    private int personId;
    @SerializedName("planId")
    private int planId;
    @SerializedName("reasonCd")
    private String reasonCd;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("slotTypeCd")
    private String slotTypeCd;
    /**
     * vacationRank is 0 both when the key is missing and when the JSON sends 0, so in an ascending
     * sort such entries fall together with rank 0.
     */
    @SerializedName("vacationRank")
    private int vacationRank;
    @SerializedName("weekStartDateSkey")
    private int weekStartDateSkey;

    public String getAwardStatus() {
        return awardStatus;
    }

    public String getClientId() {
        return clientId;
    }

    public String getIncludeWeekendInd() {
        return includeWeekendInd;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLastUser() {
        return lastUser;
    }

    public int getMktUnitSkey() {
        return mktUnitSkey;
    }

    public int getNumUnits() {
        return numUnits;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public int getPersonId() {
        return personId;
    }

    public int getPlanId() {
        return planId;
    }

    public String getReasonCd() {
        return reasonCd;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSlotTypeCd() {
        return slotTypeCd;
    }

    public int getVacationRank() {
        return vacationRank;
    }

    public int getWeekStartDateSkey() {
        return weekStartDateSkey;
    }

    /**
     * Setters replace the field with the argument as given; String setters accept null and empty
     * text alike.
     */
    public void setAwardStatus(String awardStatus) {
        this.awardStatus = awardStatus;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setIncludeWeekendInd(String includeWeekendInd) {
        this.includeWeekendInd = includeWeekendInd;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLastUser(String lastUser) {
        this.lastUser = lastUser;
    }

    public void setMktUnitSkey(int mktUnitSkey) {
        this.mktUnitSkey = mktUnitSkey;
    }

    public void setNumUnits(int numUnits) {
        this.numUnits = numUnits;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setReasonCd(String reasonCd) {
        this.reasonCd = reasonCd;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSlotTypeCd(String slotTypeCd) {
        this.slotTypeCd = slotTypeCd;
    }

    public void setVacationRank(int vacationRank) {
        this.vacationRank = vacationRank;
    }

    /**
     * weekStartDateSkey is an int like the other Skey fields; setting it updates no other field.
     */
    public void setWeekStartDateSkey(int weekStartDateSkey) {
        this.weekStartDateSkey = weekStartDateSkey;
    }
}
