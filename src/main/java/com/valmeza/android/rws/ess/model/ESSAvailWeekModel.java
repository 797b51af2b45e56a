/*
 * Describes one week of an availability request: the per-day entries in availList, week-wide hour
 * limits and durations, request bookkeeping strings, and nonWorkDayMap keyed by Integer. It
 * extends ESSResponseData, so it also carries whatever that base class holds. Accessors hand over
 * the stored references directly, so a caller that edits the list or map returned by a getter
 * changes this object.
 */
package com.valmeza.android.rws.ess.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ESSAvailWeekModel extends ESSResponseData implements Serializable {

	public ESSAvailWeekModel() {
	}

	private int count;
	public String getApprovedBy() {
		return approvedBy;
	}

	public String getApprovedOn() {
		return approvedOn;
	}

	public List<ESSAvailDayModel> getAvailList() {
		return availList;
	}

	public int getBaseDur() {
		return baseDur;
	}

	/**
	 * The result comes from availList.size(), not from the count field that setCount writes, so
	 * availList must be set first; a null list throws NullPointerException.
	 */
	public int getCount() {
		return availList.size();
	}

	public int getEffDateSkey() {
		return effDateSkey;
	}

	public int getEndDateSkey() {
		return endDateSkey;
	}

	public float getMaxDailyHrs() {
		return maxDailyHrs;
	}

	public float getMaxWeeklyHrs() {
		return maxWeeklyHrs;
	}

	/**
	 * Calling get on this map returns null for a key that is absent; assigning that straight to a
	 * boolean unboxes null and throws NullPointerException, so check for null first.
	 */
	public HashMap<Integer, Boolean> getNonWorkDayMap() {
		return nonWorkDayMap;
	}

	public int getOnCallDur() {
		return onCallDur;
	}

	public int getPrefDur() {
		return prefDur;
	}

	public String getReasonCd() {
		return reasonCd;
	}

	public int getRequestNo() {
		return requestNo;
	}

	public String getRequestedOn() {
		return requestedOn;
	}

	public int getRotationValue() {
		return rotationValue;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public String getWkStart() {
		return wkStart;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public void setApprovedOn(String approvedOn) {
		this.approvedOn = approvedOn;
	}

	public void setAvailList(List<ESSAvailDayModel> availList) {
		this.availList = availList;
	}

	public void setBaseDur(int baseDur) {
		this.baseDur = baseDur;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setEffDateSkey(int effDateSkey) {
		this.effDateSkey = effDateSkey;
	}

	public void setEndDateSkey(int endDateSkey) {
		this.endDateSkey = endDateSkey;
	}

	public void setMaxDailyHrs(float maxDailyHrs) {
		this.maxDailyHrs = maxDailyHrs;
	}

	public void setMaxWeeklyHrs(float maxWeeklyHrs) {
		this.maxWeeklyHrs = maxWeeklyHrs;
	}

	/**
	 * Takes a HashMap specifically, so a caller holding some other Map must copy it into a HashMap
	 * first.
	 */
	public void setNonWorkDayMap(HashMap<Integer, Boolean> nonWorkDayMap) {
		this.nonWorkDayMap = nonWorkDayMap;
	}

	public void setOnCallDur(int onCallDur) {
		this.onCallDur = onCallDur;
	}

	public void setPrefDur(int prefDur) {
		this.prefDur = prefDur;
	}

	public void setReasonCd(String reasonCd) {
		this.reasonCd = reasonCd;
	}

	public void setRequestNo(int requestNo) {
		this.requestNo = requestNo;
	}

	public void setRequestedOn(String requestedOn) {
		this.requestedOn = requestedOn;
	}

	public void setRotationValue(int rotationValue) {
		this.rotationValue = rotationValue;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setWkStart(String wkStart) {
		this.wkStart = wkStart;
	}

	private List<ESSAvailDayModel> availList;
	private int baseDur;
	private int effDateSkey;
	private int endDateSkey;
	/**
	 * Hour limits are float while the Dur fields are int, so arithmetic that mixes them is
	 * promoted to float.
	 */
	private float maxDailyHrs;
	private float maxWeeklyHrs;
	private int onCallDur;
	private int prefDur;
	private String reasonCd;
	private int requestNo;
	private String requestedOn;
	private int rotationValue;
	private String status;
	private String type;
	private String wkStart;
	private String approvedBy;
	private String approvedOn;
	
	private HashMap<Integer,Boolean> nonWorkDayMap;
	
}
