/*
 * Holds one pay code's settings as parsed from JSON: seven String fields, seven float fields and
 * one int. Each field is tied to a JSON key by @SerializedName. The class is Serializable, so a
 * parsed instance can be passed on through Java serialization. Accessors only read or assign
 * fields; none check ranges or relate one limit to another.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSPayCodesDAO implements Serializable{

	@SerializedName("accrualBank")
	private String accrualBank;
	@SerializedName("description")
	private String description;
	/**
	 * The seven float limits are primitives, so a response that omits a key leaves the field at
	 * 0.0f, and a missing limit cannot be told apart from an explicit zero.
	 */
	@SerializedName("incrementUsage")
	private float incrementUsage;
	@SerializedName("maxDailyUsage")
	private float maxDailyUsage;
	@SerializedName("maxDayNegUsage")
	private float maxDayNegUsage;
	@SerializedName("maxWeeklyUsage")
	private float maxWeeklyUsage;
	@SerializedName("maxWkNegUsage")
	private float maxWkNegUsage;
	@SerializedName("minDailyUsage")
	private float minDailyUsage;
	@SerializedName("minWeeklyUsage")
	private float minWeeklyUsage;
	@SerializedName("payCode")
	private String payCode;
	@SerializedName("payCodeCat")
	private String payCodeCat;
	@SerializedName("payCodeType")
	private String payCodeType;
	/**
	 * As an int, precision reads 0 when absent, and a fractional JSON value makes Gson fail to
	 * parse it.
	 */
	@SerializedName("precision")
	private int precision;
	@SerializedName("profilePermissions")
	private String profilePermissions;
	@SerializedName("unitUsage")
	private String unitUsage;

	public String getAccrualBank() {
		return accrualBank;
	}

	public String getDescription() {
		return description;
	}

	public float getIncrementUsage() {
		return incrementUsage;
	}

	public float getMaxDailyUsage() { return maxDailyUsage; }

	public float getMaxDayNegUsage() { return maxDayNegUsage; }

	public float getMaxWeeklyUsage() {
		return maxWeeklyUsage;
	}

	public float getMaxWkNegUsage() {
		return maxWkNegUsage;
	}

	public float getMinDailyUsage() {
		return minDailyUsage;
	}

	public float getMinWeeklyUsage() {
		return minWeeklyUsage;
	}

	public String getPayCode() {
		return payCode;
	}

	public String getPayCodeCat() {
		return payCodeCat;
	}

	public String getPayCodeType() {
		return payCodeType;
	}

	public int getPrecision() {
		return precision;
	}

	public String getProfilePermissions() {
		return profilePermissions;
	}

	public String getUnitUsage() {
		return unitUsage;
	}

	public void setAccrualBank(String accrualBank) {
		this.accrualBank = accrualBank;

	}

	public void setDescription(String description) {
		this.description = description;

	}

	public void setIncrementUsage(float incrementUsage) {
		this.incrementUsage = incrementUsage;

	}

	/**
	 * Setters store values as given, with no check that a maximum stays at or above its matching
	 * minimum.
	 */
	public void setMaxDailyUsage(float maxDailyUsage) {
		this.maxDailyUsage = maxDailyUsage;

	}

	public void setMaxDayNegUsage(float maxDayNegUsage) {
		this.maxDayNegUsage = maxDayNegUsage;
	}

	public void setMaxWeeklyUsage(float maxWeeklyUsage) {
		this.maxWeeklyUsage = maxWeeklyUsage;
	}

	public void setMaxWkNegUsage(float maxWkNegUsage) {
		this.maxWkNegUsage = maxWkNegUsage;
	}

	public void setMinDailyUsage(float minDailyUsage) {
		this.minDailyUsage = minDailyUsage;
	}

	public void setMinWeeklyUsage(float minWeeklyUsage) {
		this.minWeeklyUsage = minWeeklyUsage;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public void setPayCodeCat(String payCodeCat) {
		this.payCodeCat = payCodeCat;
	}

	public void setPayCodeType(String payCodeType) {
		this.payCodeType = payCodeType;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public void setProfilePermissions(String profilePermissions) {
		this.profilePermissions = profilePermissions;
	}

	public void setUnitUsage(String unitUsage) {
		this.unitUsage = unitUsage;
	}


}
