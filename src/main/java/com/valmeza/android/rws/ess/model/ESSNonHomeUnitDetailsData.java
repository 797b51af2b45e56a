/*
 * Carries the descriptive attributes of one unit, such as its parent and reference links,
 * category, time zone, position and last-update data, as read by Gson from the JSON keys named in
 * the annotations. Unlike ESSNonHomeContactInfoData, it does not extend ESSResponseData. Each
 * method only reads or assigns a single field, with no checks or conversions.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ESSNonHomeUnitDetailsData {

	@SerializedName("busGroup")
	private String busGroup;

	@SerializedName("clientId")
	private String clientId;

	/**
	 * contactInfoFlag is a String, not a boolean, so callers compare its text; Gson does not turn
	 * it into true or false.
	 */
	@SerializedName("contactInfoFlag")
	private String contactInfoFlag;

	@SerializedName("currency")
	private String currency;

	/**
	 * Declared as Object, so Gson picks the runtime type from the JSON token. With default
	 * settings a string gives String, a number gives Double (5 reads as 5.0), an object gives a
	 * map and an array gives a list, so callers must check the type before casting. The same holds
	 * for currentStatusDate, funcParent, funcUnitLvl, planStatus and planStatusDate.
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
	 * A long, so values beyond 2147483647 still fit; when the key is absent it stays 0.
	 */
	@SerializedName("lastUpdateTime")
	private long lastUpdateTime;

	@SerializedName("lastUser")
	private String lastUser;

	/**
	 * Latitude and longitude are primitive doubles that default to 0.0, so a unit whose JSON omits
	 * them reads as lying at 0.0, 0.0 rather than as having no position.
	 */
	@SerializedName("latitude")
	private double latitude;

	@SerializedName("longitude")
	private double longitude;

	/**
	 * maxChildLevel, ownerId, unitOrgLevel and unitSkey are primitive ints. A missing key or a
	 * JSON null leaves them at 0, and an integral value too large for int makes Gson throw.
	 */
	@SerializedName("maxChildLevel")
	private int maxChildLevel;

	@SerializedName("ownerId")
	private int ownerId;

	/**
	 * Parent and reference units are held only as id and name strings, not as nested objects, so
	 * following the hierarchy means looking up another record by that id.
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

	@SerializedName("unitId")
	private String unitId;

	/**
	 * unitLevel is a String while unitOrgLevel and maxChildLevel are ints, so the level fields
	 * cannot be compared without converting one side.
	 */
	@SerializedName("unitLevel")
	private String unitLevel;

	@SerializedName("unitName")
	private String unitName;

	@SerializedName("unitOrgLevel")
	private int unitOrgLevel;

	@SerializedName("unitSkey")
	private int unitSkey;

	public String getBusGroup() {
		return busGroup;
	}

	public String getClientId() {
		return clientId;
	}

	public String getContactInfoFlag() {
		return contactInfoFlag;
	}

	public String getCurrency() {
		return currency;
	}

	public Object getCurrentStatus() {
		return currentStatus;
	}

	public Object getCurrentStatusDate() {
		return currentStatusDate;
	}

	public Object getFuncParent() {
		return funcParent;
	}

	public Object getFuncUnitLvl() {
		return funcUnitLvl;
	}

	public String getLanguage() {
		return language;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public String getLastUser() {
		return lastUser;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getMaxChildLevel() {
		return maxChildLevel;
	}

	public int getOwnerId() {
		return ownerId;
	}

	public String getParentUnitId() {
		return parentUnitId;
	}

	public String getParentUnitName() {
		return parentUnitName;
	}

	public String getPlanParentId() {
		return planParentId;
	}

	public Object getPlanStatus() {
		return planStatus;
	}

	public Object getPlanStatusDate() {
		return planStatusDate;
	}

	public String getReferenceUnitId() {
		return referenceUnitId;
	}

	public String getReferenceUnitName() {
		return referenceUnitName;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public String getUnitCategory() {
		return unitCategory;
	}

	public String getUnitCategoryDescription() {
		return unitCategoryDescription;
	}

	public String getUnitId() {
		return unitId;
	}

	public String getUnitLevel() {
		return unitLevel;
	}

	public String getUnitName() {
		return unitName;
	}

	public int getUnitOrgLevel() {
		return unitOrgLevel;
	}

	public int getUnitSkey() {
		return unitSkey;
	}

	public void setBusGroup(String busGroup) {
		this.busGroup = busGroup;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setContactInfoFlag(String contactInfoFlag) {
		this.contactInfoFlag = contactInfoFlag;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCurrentStatus(Object currentStatus) {
		this.currentStatus = currentStatus;
	}

	public void setCurrentStatusDate(Object currentStatusDate) {
		this.currentStatusDate = currentStatusDate;
	}

	public void setFuncParent(Object funcParent) {
		this.funcParent = funcParent;
	}

	public void setFuncUnitLvl(Object funcUnitLvl) {
		this.funcUnitLvl = funcUnitLvl;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setMaxChildLevel(int maxChildLevel) {
		this.maxChildLevel = maxChildLevel;
	}

	public void setOwnerId(int ownerId) {
		this.ownerId = ownerId;
	}

	public void setParentUnitId(String parentUnitId) {
		this.parentUnitId = parentUnitId;
	}

	public void setParentUnitName(String parentUnitName) {
		this.parentUnitName = parentUnitName;
	}

	public void setPlanParentId(String planParentId) {
		this.planParentId = planParentId;
	}

	public void setPlanStatus(Object planStatus) {
		this.planStatus = planStatus;
	}

	public void setPlanStatusDate(Object planStatusDate) {
		this.planStatusDate = planStatusDate;
	}

	public void setReferenceUnitId(String referenceUnitId) {
		this.referenceUnitId = referenceUnitId;
	}

	public void setReferenceUnitName(String referenceUnitName) {
		this.referenceUnitName = referenceUnitName;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public void setUnitCategory(String unitCategory) {
		this.unitCategory = unitCategory;
	}

	public void setUnitCategoryDescription(String unitCategoryDescription) {
		this.unitCategoryDescription = unitCategoryDescription;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public void setUnitLevel(String unitLevel) {
		this.unitLevel = unitLevel;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public void setUnitOrgLevel(int unitOrgLevel) {
		this.unitOrgLevel = unitOrgLevel;
	}

	public void setUnitSkey(int unitSkey) {
		this.unitSkey = unitSkey;
	}



}
