/*
 * Holds one punch record, bound to JSON keys by @SerializedName and marked Serializable. It has
 * String codes and ids, a long actualTime, and int fields for the adjusted punch id, punch date
 * and transaction type. Accessors only read or assign.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSPunchDao implements Serializable {



	@SerializedName("activityCode")
	private String activityCode;

	/**
	 * actualTime is a long while punchDate is an int, so punchDate cannot hold values beyond the
	 * int range that actualTime can.
	 */
	@SerializedName("actualTime")
	private long actualTime;

	@SerializedName("adjPunchId")
	private int adjPunchId;

	@SerializedName("deptId")
	private String deptId;

	@SerializedName("punchDate")
	private int punchDate;

	@SerializedName("reasonCode")
	private String reasonCode;

	/**
	 * transactionType is a bare int with no constants defined here; like the other primitives, it
	 * reads 0 until set or when the JSON omits the key.
	 */
	@SerializedName("transactionType")
	private int transactionType;

	@SerializedName("unitId")
	private String unitId;

	public String getActivityCode() {
		return activityCode;
	}

	public long getActualTime() {
		return actualTime;
	}

	public int getAdjPunchId() {
		return adjPunchId;
	}

	public String getDeptId() {
		return deptId;
	}

	public int getPunchDate() {
		return punchDate;
	}

	public String getReasonCode() {
		return reasonCode;
	}

	public int getTransactionType() {
		return transactionType;
	}

	public String getUnitId() {
		return unitId;
	}

	public void setActivityCode(String activityCode) {
		this.activityCode = activityCode;
	}

	public void setActualTime(long actualTime) {
		this.actualTime = actualTime;
	}

	public void setAdjPunchId(int adjPunchId) {
		this.adjPunchId = adjPunchId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public void setPunchDate(int punchDate) {
		this.punchDate = punchDate;
	}

	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}

	public void setTransactionType(int transactionType) {
		this.transactionType = transactionType;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}




}
