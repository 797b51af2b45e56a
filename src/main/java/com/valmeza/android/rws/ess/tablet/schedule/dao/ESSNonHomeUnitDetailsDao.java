/*
 * Holds one organisational unit's details as Gson reads them from JSON. Gson fills each private
 * field straight from the key named in its @SerializedName annotation, so field and getter names
 * play no part in the mapping. Callers then read or overwrite values through the paired getters
 * and setters, which add no checks, copies or conversions. Implementing Serializable lets a whole
 * instance go through Java object serialization. With no explicit serialVersionUID, the JVM
 * computes one from the class shape, so adding, removing or retyping a field stops bytes
 * serialized before the change from reading back.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSNonHomeUnitDetailsDao implements Serializable {

    @SerializedName("busGroup")
    private String busGroup;
    @SerializedName("clientId")
    private String clientId;
    @SerializedName("contactInfoFlag")
    private String contactInfoFlag;
    @SerializedName("currency")
    private String currency;
    /**
     * currentStatus, currentStatusDate, funcParent, funcUnitLvl and the two plan fields are typed
     * Object, so Gson picks the runtime type from the JSON itself. Under its default number policy
     * a number becomes a Double, text a String, true or false a Boolean, an object a map and an
     * array a list, while null or a missing key leaves null.
     */
    @SerializedName("currentStatus")
    private Object currentStatus;
    @SerializedName("currentStatusDate")
    private Object currentStatusDate;
    @SerializedName("funcParent")
    private Object funcParent;
    @SerializedName("funcUnitLvl")
    private Object funcUnitLvl;
    @SerializedName("language")
    private String language;
    /**
     * A primitive field whose JSON key is missing, or whose value is JSON null, keeps its Java
     * default. A response with no lastUpdateTime therefore reads back as 0 here and cannot be told
     * apart from a real 0.
     */
    @SerializedName("lastUpdateTime")
    private long lastUpdateTime;
    @SerializedName("lastUser")
    private String lastUser;
    /**
     * latitude and longitude default to 0.0 when absent, which is also a valid coordinate, so a
     * unit without a position looks like one placed at 0.0, 0.0.
     */
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("maxChildLevel")
    private int maxChildLevel;
    @SerializedName("ownerId")
    private int ownerId;
    /**
     * parentUnitId and parentUnitName are filled independently from two keys, and nothing here
     * checks that they agree or that both are present.
     */
    @SerializedName("parentUnitId")
    private String parentUnitId;
    @SerializedName("parentUnitName")
    private String parentUnitName;
    @SerializedName("planParentId")
    private String planParentId;
    @SerializedName("planStatus")
    private Object planStatus;
    @SerializedName("planStatusDate")
    private Object planStatusDate;
    @SerializedName("referenceUnitId")
    private String referenceUnitId;
    @SerializedName("referenceUnitName")
    private String referenceUnitName;
    @SerializedName("timeZone")
    private String timeZone;
    @SerializedName("unitCategory")
    private String unitCategory;
    @SerializedName("unitCategoryDescription")
    private String unitCategoryDescription;
    /**
     * unitId is a String while unitSkey below is an int. Gson's String reading also accepts a JSON
     * number, so "unitId": 1042 arrives as the text "1042".
     */
    @SerializedName("unitId")
    private String unitId;
    @SerializedName("unitLevel")
    private String unitLevel;
    @SerializedName("unitName")
    private String unitName;
    @SerializedName("unitOrgLevel")
    private int unitOrgLevel;
    /**
     * unitSkey must fit in an int: a JSON value above 2147483647 makes Gson fail the whole parse
     * with a JsonSyntaxException rather than truncate it.
     */
    @SerializedName("unitSkey")
    private int unitSkey;

    public String getBusGroup() {
        return busGroup;
    }

    public void setBusGroup(String busGroup) {
        this.busGroup = busGroup;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getContactInfoFlag() {
        return contactInfoFlag;
    }

    public void setContactInfoFlag(String contactInfoFlag) {
        this.contactInfoFlag = contactInfoFlag;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Returns whatever object Gson built for currentStatus, so callers need an instanceof check
     * before casting. For example, JSON 3 arrives as Double 3.0 under the default policy, and a
     * cast to Integer throws ClassCastException.
     */
    public Object getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Accepts any object, including a type Gson never produces. Java serialization of this
     * instance then needs that value to be Serializable, or it throws NotSerializableException.
     */
    public void setCurrentStatus(Object currentStatus) {
        this.currentStatus = currentStatus;
    }

    public Object getCurrentStatusDate() {
        return currentStatusDate;
    }

    public void setCurrentStatusDate(Object currentStatusDate) {
        this.currentStatusDate = currentStatusDate;
    }

    public Object getFuncParent() {
        return funcParent;
    }

    public void setFuncParent(Object funcParent) {
        this.funcParent = funcParent;
    }

    public Object getFuncUnitLvl() {
        return funcUnitLvl;
    }

    public void setFuncUnitLvl(Object funcUnitLvl) {
        this.funcUnitLvl = funcUnitLvl;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getLastUser() {
        return lastUser;
    }

    public void setLastUser(String lastUser) {
        this.lastUser = lastUser;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getMaxChildLevel() {
        return maxChildLevel;
    }

    public void setMaxChildLevel(int maxChildLevel) {
        this.maxChildLevel = maxChildLevel;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public String getParentUnitId() {
        return parentUnitId;
    }

    public void setParentUnitId(String parentUnitId) {
        this.parentUnitId = parentUnitId;
    }

    public String getParentUnitName() {
        return parentUnitName;
    }

    public void setParentUnitName(String parentUnitName) {
        this.parentUnitName = parentUnitName;
    }

    public String getPlanParentId() {
        return planParentId;
    }

    public void setPlanParentId(String planParentId) {
        this.planParentId = planParentId;
    }

    public Object getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(Object planStatus) {
        this.planStatus = planStatus;
    }

    public Object getPlanStatusDate() {
        return planStatusDate;
    }

    public void setPlanStatusDate(Object planStatusDate) {
        this.planStatusDate = planStatusDate;
    }

    public String getReferenceUnitId() {
        return referenceUnitId;
    }

    public void setReferenceUnitId(String referenceUnitId) {
        this.referenceUnitId = referenceUnitId;
    }

    public String getReferenceUnitName() {
        return referenceUnitName;
    }

    public void setReferenceUnitName(String referenceUnitName) {
        this.referenceUnitName = referenceUnitName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getUnitCategory() {
        return unitCategory;
    }

    public void setUnitCategory(String unitCategory) {
        this.unitCategory = unitCategory;
    }

    public String getUnitCategoryDescription() {
        return unitCategoryDescription;
    }

    public void setUnitCategoryDescription(String unitCategoryDescription) {
        this.unitCategoryDescription = unitCategoryDescription;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitLevel() {
        return unitLevel;
    }

    public void setUnitLevel(String unitLevel) {
        this.unitLevel = unitLevel;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getUnitOrgLevel() {
        return unitOrgLevel;
    }

    public void setUnitOrgLevel(int unitOrgLevel) {
        this.unitOrgLevel = unitOrgLevel;
    }

    public int getUnitSkey() {
        return unitSkey;
    }

    public void setUnitSkey(int unitSkey) {
        this.unitSkey = unitSkey;
    }
}
