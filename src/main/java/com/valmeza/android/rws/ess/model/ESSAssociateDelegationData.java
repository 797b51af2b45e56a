/*
 * Carries one delegation record decoded by Gson, with each field bound to the JSON key in its
 * annotation. The getters and setters store and return values unchanged. Timestamps are primitive
 * longs, the delegate flag is a primitive boolean, and the nested delegatee entries arrive as an
 * ArrayList of ESSDelegateeDetailsData.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ESSAssociateDelegationData implements Serializable {


	@SerializedName("createdOn")
	private long createdOn;
	@SerializedName("delegateLevel")
	private String delegateLevel;
	/**
	 * Integer rather than int, so an absent or null key stays null instead of becoming 0; unboxing
	 * the getter's result into an int then throws NullPointerException.
	 */
	@SerializedName("delegatedFrom")
	private Integer delegatedFrom;
	/**
	 * A JSON number with a fraction or outside the int range makes Gson's parse of the whole
	 * record fail.
	 */
	@SerializedName("delegationInstanceNo")
	private int delegationInstanceNo;
	@SerializedName("effectiveDate")
	private long effectiveDate;
	@SerializedName("employeeId")
	private String employeeId;
	@SerializedName("endDate")
	private long endDate;
	@SerializedName("notes")
	private String notes;
	@SerializedName("reason")
	private String reason;
	@SerializedName("updatedOn")
	private long updatedOn;
	/**
	 * The JSON key is "delegate" while the field is isDelegated and the accessors are
	 * isDelegated() and setDelegated(), so only this annotation ties the key to the field.
	 */
	@SerializedName("delegate")
	private boolean isDelegated;

	/**
	 * Stays null when the payload has no such key, so callers must check for null before
	 * iterating.
	 */
	@SerializedName("delegateeDetails")
	private ArrayList<ESSDelegateeDetailsData> delegateeDetails = null;

	public long getCreatedOn() {
		return createdOn;
	}

	public String getDelegateLevel() {
		return delegateLevel;
	}

	public Integer getDelegatedFrom() {
		return delegatedFrom;
	}

	public ArrayList<ESSDelegateeDetailsData> getDelegateeDetails() {
		return delegateeDetails;
	}

	public int getDelegationInstanceNo() {
		return delegationInstanceNo;
	}

	public long getEffectiveDate() {
		return effectiveDate;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public long getEndDate() {
		return endDate;
	}

	public String getNotes() {
		return notes;
	}

	public String getReason() {
		return reason;
	}

	public long getUpdatedOn() {
		return updatedOn;
	}

	public boolean isDelegated() {
		return isDelegated;
	}

	public void setCreatedOn(long createdOn) {
		this.createdOn = createdOn;
	}

	public void setDelegateLevel(String delegateLevel) {
		this.delegateLevel = delegateLevel;
	}

	public void setDelegated(boolean delegated) {
		isDelegated = delegated;
	}

	public void setDelegatedFrom(Integer delegatedFrom) {
		this.delegatedFrom = delegatedFrom;
	}

	public void setDelegateeDetails(ArrayList<ESSDelegateeDetailsData> delegateeDetails) {
		this.delegateeDetails = delegateeDetails;
	}

	public void setDelegationInstanceNo(int delegationInstanceNo) {
		this.delegationInstanceNo = delegationInstanceNo;
	}

	public void setEffectiveDate(long effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setUpdatedOn(long updatedOn) {
		this.updatedOn = updatedOn;
	}

}
