/*
 * Holds one actual punch on a timecard: its punch date, transaction type, adjusted punch id, unit,
 * department, activity code, reason code and actual time. Gson fills each field from the JSON key
 * of the same name, and each of the eight fields has a setter, so callers can also build or change
 * a punch in code.
 */
package com.valmeza.android.rws.ess.advancetimecard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimecardActual implements Serializable {

  /**
   * The int fields and the long actualTime default to 0 when their key is missing, so a real 0
   * cannot be told apart from an absent value. The String fields stay null instead.
   */
  @SerializedName("punchDate")
  private int punchDate;

  @SerializedName("transactionType")
  private int transactionType;

  @SerializedName("unitId")
  private String unitId;

  @SerializedName("adjPunchId")
  private int adjPunchId;

  @SerializedName("deptId")
  private String deptId;

  @SerializedName("activityCode")
  private String activityCode;

  @SerializedName("reasonCode")
  private String reasonCode;

  @SerializedName("actualTime")
  private long actualTime;

  public int getPunchDate() {
    return punchDate;
  }

  public void setPunchDate(int punchDate) {
    this.punchDate = punchDate;
  }

  public String getReasonCode() {
    return reasonCode;
  }

  public void setReasonCode(String reasonCode) {
    this.reasonCode = reasonCode;
  }

  public int getTransactionType() {
    return transactionType;
  }

  public String getUnitId() {
    return unitId;
  }

  public void setUnitId(String unitId) {
    this.unitId = unitId;
  }

  public String getActivityCode() {
    return activityCode;
  }

  public long getActualTime() {
    return actualTime;
  }

  public void setActualTime(long actualTime) {
    this.actualTime = actualTime;
  }

  public int getAdjPunchId() {
    return adjPunchId;
  }

  public String getDeptId() {
    return deptId;
  }

  public void setActivityCode(String activityCode) {
    this.activityCode = activityCode;
  }

  public void setDeptId(String deptId) {
    this.deptId = deptId;
  }

  public void setTransactionType(int transactionType) {
    this.transactionType = transactionType;
  }

  public void setAdjPunchId(int adjPunchId) {
    this.adjPunchId = adjPunchId;
  }
}
