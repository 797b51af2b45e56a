package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One raw time-card punch parsed by Gson. For the int fields, an absent key and an explicit null
 * both leave 0, so callers cannot tell either case apart from a real 0. Unlike most sibling models
 * this class is not Serializable, so Java object serialization of it fails.
 */
public class ESSTmcardRawPunches {
	@SerializedName("txnTypeId")
	private int			txnTypeId;
	@SerializedName("processFlag")
	private String		processFlag;
	/**
	 * punchDate is an int, while punchTime, receiptTime, rawUtcTime and overrideTime are long.
	 * Gson rejects a value too large for the declared type, so these types must stay wide enough
	 * for what the payload sends.
	 */
	@SerializedName("punchDate")
	private int			punchDate;
	@SerializedName("punchTime")
	private long		punchTime;
	@SerializedName("laborCode")
	private int			laborCode;
	@SerializedName("unitId")
	private String		unitId;
	@SerializedName("badgeId")
	private String		badgeId;
	@SerializedName("tempBadgeFlag")
	private String		tempBadgeFlag;
	@SerializedName("jobCode")
	private String		jobCode;
	@SerializedName("deptId")
	private String		deptId;
	@SerializedName("deptName")
	private String		deptName;
	@SerializedName("staffGroupId")
	private String		staffGroupId;
	@SerializedName("bioFlag")
	private String		bioFlag;
	@SerializedName("entryMode")
	private String		entryMode;
	@SerializedName("mgrUserId")
	private String		mgrUserId;
	@SerializedName("mgrBadgeId")
	private String		mgrBadgeId;
	@SerializedName("validTypeId")
	private int 		validTypeId;
	@SerializedName("errorCode")
	private String		errorCode;
	@SerializedName("receiptTime")
	private long		receiptTime;
	@SerializedName("deviceId")
	private String		deviceId;
	@SerializedName("acceptMode")
	private String		acceptMode;
	/**
	 * None of these times is computed from another here. Each holds exactly what the payload or a
	 * setter gave it.
	 */
	@SerializedName("rawUtcTime")
	private long		rawUtcTime;
	@SerializedName("punchId")
	private int			punchId;
	@SerializedName("overrideTime")
	private long		overrideTime;
	@SerializedName("activityCode")
	private String		activityCode;
	
	/**
	 * taskId and personId are int, so a missing key reads as 0, the same as a sent 0.
	 */
	@SerializedName("taskId")
	private int			taskId;

	@SerializedName("personId")
	private int			personId;

	private int      mgrPersonId;

	/**
	 * This is null when the payload has no unAcceptedPunches key. The getter returns the list
	 * itself rather than a copy.
	 */
	@SerializedName("unAcceptedPunches")
	private List<Integer>      unAcceptedPunches;

	/**
	 * Also unannotated. It is filled from a txnTypeDescription key if the payload has one, and
	 * otherwise only through its setter.
	 */
	private String txnTypeDescription;
	

	/**
	 * @return the txnTypeId
	 */
	public int getTxnTypeId() {
		return txnTypeId;
	}

	/**
	 * @return the processFlag
	 */
	public String getProcessFlag() {
		return processFlag;
	}

	/**
	 * @return the punchDate
	 */
	public int getPunchDate() {
		return punchDate;
	}

	/**
	 * @return the punchTime
	 */
	public long getPunchTime() {
		return punchTime;
	}

	/**
	 * @return the laborCode
	 */
	public int getLaborCode() {
		return laborCode;
	}

	/**
	 * @return the unitId
	 */
	public String getUnitId() {
		return unitId;
	}

	/**
	 * @return the badgeId
	 */
	public String getBadgeId() {
		return badgeId;
	}

	/**
	 * @return the tempBadgeFlag
	 */
	public String getTempBadgeFlag() {
		return tempBadgeFlag;
	}

	/**
	 * @return the jobCode
	 */
	public String getJobCode() {
		return jobCode;
	}

	/**
	 * @return the deptId
	 */
	public String getDeptId() {
		return deptId;
	}

	/**
	 * @return the deptName
	 */
	public String getDeptName() {
		return deptName;
	}

	/**
	 * @return the staffGroupId
	 */
	public String getStaffGroupId() {
		return staffGroupId;
	}

	/**
	 * @return the bioFlag
	 */
	public String getBioFlag() {
		return bioFlag;
	}

	/**
	 * @return the entryMode
	 */
	public String getEntryMode() {
		return entryMode;
	}

	/**
	 * @return the mgrUserId
	 */
	public String getMgrUserId() {
		return mgrUserId;
	}

	/**
	 * @return the mgrBadgeId
	 */
	public String getMgrBadgeId() {
		return mgrBadgeId;
	}

	/**
	 * @return the validTypeId
	 */
	public int getValidTypeId() {
		return validTypeId;
	}

	/**
	 * @return the errorCode
	 */
	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * @return the receiptTime
	 */
	public long getReceiptTime() {
		return receiptTime;
	}

	/**
	 * @return the deviceId
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * @return the acceptMode
	 */
	public String getAcceptMode() {
		return acceptMode;
	}

	/**
	 * @return the rawUtcTime
	 */
	public long getRawUtcTime() {
		return rawUtcTime;
	}

	/**
	 * @return the punchId
	 */
	public int getPunchId() {
		return punchId;
	}

	/**
	 * @return the overrideTime
	 */
	public long getOverrideTime() {
		return overrideTime;
	}
	/**
	 * @return the activityCode
	 */
	public String getActivityCode() {
		return activityCode;
	}

	/**
	 * @return the taskId
	 */
	public int getTaskId() {
		return taskId;
	}

	/**
	 * @return the PersonId
	 */
	public int getPersonId() {
		return personId;
	}

	public int getMgrPersonId() {
		return mgrPersonId;
	}

	/**
	 * @return the unAcceptedPunches
	 */
	public List<Integer> getUnAcceptedPunches() {
		return unAcceptedPunches;
	}

	/**
	 * @return the txnTypeDescription
	 */
	public String getTxnTypeDescription() {
		return txnTypeDescription;
	}
	
	/**
	 * @param txnTypeId the txnTypeId to set
	 */
	public void setTxnTypeId(int txnTypeId) {
		this.txnTypeId = txnTypeId;
	}

	/**
	 * @param processFlag the processFlag to set
	 */
	public void setProcessFlag(String processFlag) {
		this.processFlag = processFlag;
	}

	/**
	 * @param punchDate the punchDate to set
	 */
	public void setPunchDate(int punchDate) {
		this.punchDate = punchDate;
	}

	/**
	 * @param punchTime the punchTime to set
	 */
	public void setPunchTime(long punchTime) {
		this.punchTime = punchTime;
	}

	/**
	 * @param laborCode the laborCode to set
	 */
	public void setLaborCode(int laborCode) {
		this.laborCode = laborCode;
	}

	/**
	 * @param unitId the unitId to set
	 */
	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	/**
	 * @param badgeId the badgeId to set
	 */
	public void setBadgeId(String badgeId) {
		this.badgeId = badgeId;
	}

	/**
	 * @param tempBadgeFlag the tempBadgeFlag to set
	 */
	public void setTempBadgeFlag(String tempBadgeFlag) {
		this.tempBadgeFlag = tempBadgeFlag;
	}

	/**
	 * @param jobCode the jobCode to set
	 */
	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}

	/**
	 * @param deptId the deptId to set
	 */
	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	/**
	 * @param deptName the deptName to set
	 */
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	/**
	 * @param staffGroupId the staffGroupId to set
	 */
	public void setStaffGroupId(String staffGroupId) {
		this.staffGroupId = staffGroupId;
	}

	/**
	 * @param bioFlag the bioFlag to set
	 */
	public void setBioFlag(String bioFlag) {
		this.bioFlag = bioFlag;
	}

	/**
	 * @param entryMode the entryMode to set
	 */
	public void setEntryMode(String entryMode) {
		this.entryMode = entryMode;
	}

	/**
	 * @param mgrUserId the mgrUserId to set
	 */
	public void setMgrUserId(String mgrUserId) {
		this.mgrUserId = mgrUserId;
	}

	/**
	 * @param mgrBadgeId the mgrBadgeId to set
	 */
	public void setMgrBadgeId(String mgrBadgeId) {
		this.mgrBadgeId = mgrBadgeId;
	}

	/**
	 * @param validTypeId the validTypeId to set
	 */
	public void setValidTypeId(int validTypeId) {
		this.validTypeId = validTypeId;
	}

	/**
	 * @param errorCode the errorCode to set
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * @param receiptTime the receiptTime to set
	 */
	public void setReceiptTime(long receiptTime) {
		this.receiptTime = receiptTime;
	}

	/**
	 * @param deviceId the deviceId to set
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * @param acceptMode the acceptMode to set
	 */
	public void setAcceptMode(String acceptMode) {
		this.acceptMode = acceptMode;
	}

	/**
	 * @param rawUtcTime the rawUtcTime to set
	 */
	public void setRawUtcTime(long rawUtcTime) {
		this.rawUtcTime = rawUtcTime;
	}

	/**
	 * @param punchId the punchId to set
	 */
	public void setPunchId(int punchId) {
		this.punchId = punchId;
	}

	/**
	 * @param overrideTime the overrideTime to set
	 */
	public void setOverrideTime(long overrideTime) {
		this.overrideTime = overrideTime;
	}

	/**
	 * @param activityCode the activityCode to set
	 */
	public void setActivityCode(String activityCode) {
		this.activityCode = activityCode;
	}

	/**
	 * @param taskId the taskId to set
	 */
	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	/**
	 * @param personId the personId to set
	 */
	public void setPersonId(int personId) {
		this.personId = personId;
	}

	/**
	 * @param mgrPersonId the mgrPersonId to set
	 */
	public void setMgrPersonId(int mgrPersonId) {
		this.mgrPersonId = mgrPersonId;
	}

	/**
	 * @param unAcceptedPunches the unAcceptedPunches to set
	 */
	public void setUnAcceptedPunches(List<Integer> unAcceptedPunches) {
		this.unAcceptedPunches = unAcceptedPunches;
	}

	/**
	 * @param txnTypeDescription the txnTypeDescription to set
	 */
	public void setTxnTypeDescription(String txnTypeDescription) {
		this.txnTypeDescription = txnTypeDescription;
	}
	
	
	
}
