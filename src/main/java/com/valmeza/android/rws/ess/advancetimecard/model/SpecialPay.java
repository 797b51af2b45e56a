/*
 * Holds one special-pay entry on a timecard: the segment date, time segment id, unit, department,
 * pay code, amount and reason code. Gson fills it from the matching JSON keys. Every field also
 * has a setter, so code can build or edit an entry.
 */
package com.valmeza.android.rws.ess.advancetimecard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpecialPay implements Serializable {

  /**
   * The segmentDate and timeSegmentId fields are ints, so a missing key reads as 0 rather than
   * null.
   */
  @SerializedName("segmentDate")
  private int segmentDate;

  @SerializedName("timeSegmentId")
  private int timeSegmentId;

  @SerializedName("unitId")
  private String unitId;

  @SerializedName("deptId")
  private String deptId;

  @SerializedName("payCode")
  private String payCode;

  /**
   * Boxed Double, so an absent amount stays null, and unboxing it in arithmetic would throw a
   * NullPointerException.
   */
  @SerializedName("amount")
  private Double amount;

  @SerializedName("reasonCode")
  private String reasonCode;


  public void setDeptId(String deptId) {
    this.deptId = deptId;
  }

  public String getDeptId() {
    return deptId;
  }


  public String getPayCode() {
    return payCode;
  }

  public void setUnitId(String unitId) {
    this.unitId = unitId;
  }

  public int getSegmentDate() {
    return segmentDate;
  }

  public int getTimeSegmentId() {
    return timeSegmentId;
  }

  public String getUnitId() {
    return unitId;
  }

  public Double getAmount() {
    return amount;
  }

  public void setPayCode(String payCode) {
    this.payCode = payCode;
  }

  public void setReasonCode(String reasonCode) {
    this.reasonCode = reasonCode;
  }

  public String getReasonCode() {
    return reasonCode;
  }

  public void setAmount(Double amount) {
    this.amount = amount;
  }

  public void setTimeSegmentId(int timeSegmentId) {
    this.timeSegmentId = timeSegmentId;
  }

  public void setSegmentDate(int segmentDate) {
    this.segmentDate = segmentDate;
  }
}
