package com.valmeza.android.rws.ess.model;

import java.io.Serializable;

public class ESSTransactionDao implements Serializable {
/**
 * Separator between columns in getTransactionDataString: the single control character with code 5.
 * Whatever reads the string back must split on this same character.
 */
public static final String	COLUMN_SEP	= String.valueOf((char)5);
private String recordType;
private String badgeIdVal;
private int txnType;
private String statusFlag;
private String punchTime;
private String managerId;
private String bioFlag;
private String entryMode;
private String validationId;
private String deviceId;
private String deptId;
/**
 * unitId and activityCode start as "", so if they are never set they write an empty column. Every
 * other String field left unset writes the four letters null, because StringBuilder appends null
 * that way. The same happens here if a setter passes null.
 */
private String unitId="";
private String utcTime;
private String overriddenTime;
private String jobId;
private String activityCode="";
/**
 * @return the activityCode
 */
public String getActivityCode() {
	return activityCode;
}
/**
 * @param activityCode the activityCode to set
 */
public void setActivityCode(String activityCode) {
	this.activityCode = activityCode;
}
/**
 * @return the recordType
 */
public String getRecordType() {
	return recordType;
}
/**
 * @return the badgeIdVal
 */
public String getBadgeIdVal() {
	return badgeIdVal;
}
/**
 * @return the txnType
 */
public int getTxnType() {
	return txnType;
}
/**
 * @return the statusFlag
 */
public String getStatusFlag() {
	return statusFlag;
}
/**
 * @return the punchTime
 */
public String getPunchTime() {
	return punchTime;
}
/**
 * @return the managerId
 */
public String getManagerId() {
	return managerId;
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
 * @return the validationId
 */
public String getValidationId() {
	return validationId;
}
/**
 * @return the deviceId
 */
public String getDeviceId() {
	return deviceId;
}
/**
 * @return the deptId
 */
public String getDeptId() {
	return deptId;
}
/**
 * @return the unitId
 */
public String getUnitId() {
	return unitId;
}
/**
 * @return the utcTime
 */
public String getUtcTime() {
	return utcTime;
}
/**
 * @return the overriddenTime
 */
public String getOverriddenTime() {
	return overriddenTime;
}
/**
 * @return the jobId
 */
public String getJobId() {
	return jobId;
}
/**
 * @param recordType the recordType to set
 */
public void setRecordType(String recordType) {
	this.recordType = recordType;
}
/**
 * @param badgeIdVal the badgeIdVal to set
 */
public void setBadgeIdVal(String badgeIdVal) {
	this.badgeIdVal = badgeIdVal;
}
/**
 * @param txnType the txnType to set
 */
public void setTxnType(int txnType) {
	this.txnType = txnType;
}
/**
 * @param statusFlag the statusFlag to set
 */
public void setStatusFlag(String statusFlag) {
	this.statusFlag = statusFlag;
}
/**
 * @param punchTime the punchTime to set
 */
public void setPunchTime(String punchTime) {
	this.punchTime = punchTime;
}
/**
 * @param managerId the managerId to set
 */
public void setManagerId(String managerId) {
	this.managerId = managerId;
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
 * @param validationId the validationId to set
 */
public void setValidationId(String validationId) {
	this.validationId = validationId;
}
/**
 * @param deviceId the deviceId to set
 */
public void setDeviceId(String deviceId) {
	this.deviceId = deviceId;
}
/**
 * @param deptId the deptId to set
 */
public void setDeptId(String deptId) {
	this.deptId = deptId;
}
/**
 * @param unitId the unitId to set
 */
public void setUnitId(String unitId) {
	this.unitId = unitId;
}
/**
 * @param utcTime the utcTime to set
 */
public void setUtcTime(String utcTime) {
	this.utcTime = utcTime;
}
/**
 * @param overriddenTime the overriddenTime to set
 */
public void setOverriddenTime(String overriddenTime) {
	this.overriddenTime = overriddenTime;
}
/**
 * @param jobId the jobId to set
 */
public void setJobId(String jobId) {
	this.jobId = jobId;
}  
/**
 * Builds one record of 16 columns, each followed by COLUMN_SEP, so the result ends with a
 * separator: 16 fields give 16 separators. The column order differs from the declaration order:
 * unitId comes before deptId, and jobId comes before utcTime. A reader that relies on position
 * breaks if any of these lines is moved.
 */
public String getTransactionDataString(){
	  StringBuilder stringBuilder = new StringBuilder();
	  // append returns the same builder, so reassigning it on each line changes nothing.
	  stringBuilder = stringBuilder.append(recordType).append(COLUMN_SEP);
	  stringBuilder = stringBuilder.append(badgeIdVal).append(COLUMN_SEP);
	  // txnType is written as its decimal digits; for example, 3 becomes "3".
	  stringBuilder = stringBuilder.append(txnType).append(COLUMN_SEP);
	  stringBuilder = stringBuilder.append(statusFlag).append(COLUMN_SEP);
	  stringBuilder = stringBuilder.append(punchTime).append(COLUMN_SEP);
	  stringBuilder = stringBuilder.append(managerId).append(COLUMN_SEP);
	  stringBuilder = stringBuilder.append(bioFlag).append(COLUMN_SEP);
	  stringBuilder = stringBuilder.append(entryMode).append(COLUMN_SEP);
	  stringBuilder = stringBuilder.append(validationId).append(COLUMN_SEP);
	  stringBuilder = stringBuilder.append(deviceId).append(COLUMN_SEP);
	  stringBuilder = stringBuilder.append(unitId).append(COLUMN_SEP);
	  stringBuilder = stringBuilder.append(deptId).append(COLUMN_SEP);
	  stringBuilder = stringBuilder.append(jobId).append(COLUMN_SEP);
	  stringBuilder = stringBuilder.append(utcTime).append(COLUMN_SEP);
	  stringBuilder = stringBuilder.append(overriddenTime).append(COLUMN_SEP);
	  stringBuilder = stringBuilder.append(activityCode).append(COLUMN_SEP);
	  return stringBuilder.toString();
}
}
