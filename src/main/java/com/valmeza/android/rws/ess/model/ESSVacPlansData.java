/*
 * Holds one plan record read from JSON: Gson fills each private field from the key named in its
 * @SerializedName annotation, and callers then read or change values only through the plain
 * getters and setters. No method checks or relates values, so limits such as the consecutive-week
 * counts or the order of the start and end date keys are kept only by whoever sets them. A key
 * missing from the JSON leaves an int or long field at 0, the boolean at false and a String at
 * null. The class is Serializable but declares no serialVersionUID, so the JVM derives one from
 * the class shape, and adding or renaming a field stops older serialized copies from being read
 * back.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSVacPlansData implements Serializable{
    @SerializedName("clientId")
    private String clientId;
    @SerializedName("endDateSkey")
    private int endDateSkey;
    @SerializedName("fiscalYear")
    private int fiscalYear;
    /**
     * The JSON key keeps the capital L exactly as written. Gson matches keys case-sensitively, so
     * if the annotation and the incoming key differ only in case, this field stays null.
     */
    @SerializedName("followFiscaLWeekCd")
    private String followFiscaLWeekCd;
    /**
     * Unlike the other numeric fields, this one is a long, so a JSON value above 2147483647 fits
     * here. For an int field, Gson rejects such a value with a parse error.
     */
    @SerializedName("lastUpdateTime")
    private long lastUpdateTime;
    @SerializedName("lastUser")
    private String lastUser;
    /**
     * Nothing ties this to minConsecWeeksWithApproval. A JSON pair such as 2 and 4 is stored
     * exactly as given, so any check that one is not larger than the other must happen outside
     * this class.
     */
    @SerializedName("maxConsecWeeks")
    private int maxConsecWeeks;
    @SerializedName("minConsecWeeksWithApproval")
    private int minConsecWeeksWithApproval;
    /**
     * The getter follows the isX convention (isMktCanChangeInd) rather than getX. Gson reads and
     * writes the field itself, so renaming the getter does not change the JSON.
     */
    @SerializedName("mktCanChangeInd")
    private boolean mktCanChangeInd;
    @SerializedName("numCycles")
    private int numCycles;
    @SerializedName("ownerId")
    private int ownerId;
    @SerializedName("planDesc")
    private String planDesc;
    @SerializedName("planId")
    private int planId;
    @SerializedName("planName")
    private String planName;
    @SerializedName("planRefDocNm")
    private String planRefDocNm;
    @SerializedName("planStartWeekday")
    private int planStartWeekday;
    @SerializedName("planStatusCd")
    private String planStatusCd;
    @SerializedName("requestTypeCd")
    private String requestTypeCd;
    @SerializedName("seniorityOrder")
    private String seniorityOrder;
    /**
     * Stored as an int here, while EssAbsenceCalendar keeps its date keys as Strings, so values
     * moving between the two need conversion.
     */
    @SerializedName("startDateSkey")
    private int startDateSkey;
    @SerializedName("userFld1")
    private String userFld1;
    @SerializedName("userFld2")
    private String userFld2;
    @SerializedName("userFld3")
    private String userFld3;


    public String getClientId() {
        return clientId;
    }

    public int getEndDateSkey() {
        return endDateSkey;
    }

    public int getFiscalYear() {
        return fiscalYear;
    }

    public String getFollowFiscaLWeekCd() {
        return followFiscaLWeekCd;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLastUser() {
        return lastUser;
    }

    public int getMaxConsecWeeks() {
        return maxConsecWeeks;
    }

    public int getMinConsecWeeksWithApproval() {
        return minConsecWeeksWithApproval;
    }

    public int getNumCycles() {
        return numCycles;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getPlanDesc() {
        return planDesc;
    }

    public int getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanRefDocNm() {
        return planRefDocNm;
    }

    public int getPlanStartWeekday() {
        return planStartWeekday;
    }

    public String getPlanStatusCd() {
        return planStatusCd;
    }

    public String getRequestTypeCd() {
        return requestTypeCd;
    }

    public String getSeniorityOrder() {
        return seniorityOrder;
    }

    public int getStartDateSkey() {
        return startDateSkey;
    }

    public String getUserFld1() {
        return userFld1;
    }

    public String getUserFld2() {
        return userFld2;
    }

    public String getUserFld3() {
        return userFld3;
    }

    public boolean isMktCanChangeInd() {
        return mktCanChangeInd;
    }

    /**
     * Setters assign without validation or null checks, so a null or out-of-range value passed in
     * comes back unchanged from the matching getter.
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setEndDateSkey(int endDateSkey) {
        this.endDateSkey = endDateSkey;
    }

    public void setFiscalYear(int fiscalYear) {
        this.fiscalYear = fiscalYear;
    }

    public void setFollowFiscaLWeekCd(String followFiscaLWeekCd) {
        this.followFiscaLWeekCd = followFiscaLWeekCd;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLastUser(String lastUser) {
        this.lastUser = lastUser;
    }

    public void setMaxConsecWeeks(int maxConsecWeeks) {
        this.maxConsecWeeks = maxConsecWeeks;
    }

    public void setMinConsecWeeksWithApproval(int minConsecWeeksWithApproval) {
        this.minConsecWeeksWithApproval = minConsecWeeksWithApproval;
    }

    public void setMktCanChangeInd(boolean mktCanChangeInd) {
        this.mktCanChangeInd = mktCanChangeInd;
    }

    public void setNumCycles(int numCycles) {
        this.numCycles = numCycles;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setPlanDesc(String planDesc) {
        this.planDesc = planDesc;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPlanRefDocNm(String planRefDocNm) {
        this.planRefDocNm = planRefDocNm;
    }

    public void setPlanStartWeekday(int planStartWeekday) {
        this.planStartWeekday = planStartWeekday;
    }

    public void setPlanStatusCd(String planStatusCd) {
        this.planStatusCd = planStatusCd;
    }

    public void setRequestTypeCd(String requestTypeCd) {
        this.requestTypeCd = requestTypeCd;
    }

    public void setSeniorityOrder(String seniorityOrder) {
        this.seniorityOrder = seniorityOrder;
    }

    public void setStartDateSkey(int startDateSkey) {
        this.startDateSkey = startDateSkey;
    }

    public void setUserFld1(String userFld1) {
        this.userFld1 = userFld1;
    }

    public void setUserFld2(String userFld2) {
        this.userFld2 = userFld2;
    }

    public void setUserFld3(String userFld3) {
        this.userFld3 = userFld3;
    }
}
