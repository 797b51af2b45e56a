/*
 * Carries one blackout-day record as Gson maps it from JSON, with each field bound to the key
 * named in its @SerializedName and each getter or setter only reading or replacing that one field.
 * A range is held twice, as long values fromDate and toDate and as int values fromDateSkey and
 * toDateSkey, and the class keeps both pairs without relating them or checking that the start
 * comes before the end.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSBlackoutDayData implements Serializable {

	@SerializedName("category")
	private String category;
	@SerializedName("clientId")
	private String clientId;
	/**
	 * Stored as long so that values beyond the int range, such as 3000000000, fit without
	 * overflow; an absent key leaves 0.
	 */
	@SerializedName("fromDate")
	private long fromDate;
	@SerializedName("fromDateSkey")
	private int fromDateSkey;
	@SerializedName("lastUpdateTime")
	private long lastUpdateTime;
	@SerializedName("lastUser")
	private String lastUser;
	/**
	 * Primitive int, so a missing or null ownerId reads back as 0 rather than null, and callers
	 * cannot tell an absent value from a real zero.
	 */
	@SerializedName("ownerId")
	private int ownerId;
	@SerializedName("toDate")
	private long toDate;
	@SerializedName("toDateSkey")
	private int toDateSkey;
	@SerializedName("unitId")
	private String unitId;
	@SerializedName("year")
	private int year;

	public String getCategory() {
		return category;
	}

	public String getClientId() {
		return clientId;
	}

	public long getFromDate() {
		return fromDate;
	}

	public int getFromDateSkey() {
		return fromDateSkey;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public String getLastUser() {
		return lastUser;
	}

	public int getOwnerId() {
		return ownerId;
	}

	public long getToDate() {
		return toDate;
	}

	public int getToDateSkey() {
		return toDateSkey;
	}

	public String getUnitId() {
		return unitId;
	}

	public int getYear() {
		return year;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setFromDate(long fromDate) {
		this.fromDate = fromDate;
	}

	public void setFromDateSkey(int fromDateSkey) {
		this.fromDateSkey = fromDateSkey;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	public void setOwnerId(int ownerId) {
		this.ownerId = ownerId;
	}

	public void setToDate(long toDate) {
		this.toDate = toDate;
	}

	public void setToDateSkey(int toDateSkey) {
		this.toDateSkey = toDateSkey;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public void setYear(int year) {
		this.year = year;
	}
}
