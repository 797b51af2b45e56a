/*
 * Describes one special-day record with a date range, category, owning unit and client, and audit
 * fields, read by Gson from the JSON keys in the annotations. Each end of the range is held twice,
 * as a long date and as an int skey. The class neither derives one form from the other nor checks
 * that fromDate is at or before toDate.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSSpecialDaysDao implements Serializable {
	@SerializedName("lastUpdateTime")
	private long lastUpdateTime;
	/**
	 * Set independently of fromDateSkey, so a caller that changes one through the setters must
	 * change the other to keep them matching.
	 */
	@SerializedName("fromDate")
	private long fromDate;
	@SerializedName("fromDateSkey")
	private int fromDateSkey;
	/**
	 * A String, while ownerId and distListId are ints that read 0 when their keys are absent.
	 */
	@SerializedName("clientId")
	private String clientId;
	@SerializedName("category")
	private String category;
	@SerializedName("distListId")
	private int distListId;
	@SerializedName("unitId")
	private String unitId;
	@SerializedName("toDate")
	private long toDate;
	@SerializedName("lastUser")
	private String lastUser;
	/**
	 * Stored as given and not checked against fromDate or toDate.
	 */
	@SerializedName("year")
	private int year;
	@SerializedName("ownerId")
	private int ownerId;
	@SerializedName("toDateSkey")
	private int toDateSkey;
	public String getCategory() {
		return category;
	}
	public String getClientId() {
		return clientId;
	}
	public int getDistListId() {
		return distListId;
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
	public void setDistListId(int distListId) {
		this.distListId = distListId;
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
