/*
 * Holds a unit id and name, filled by Gson from the unitId and unitName JSON keys and read through
 * two getters.
 */
package com.valmeza.android.rws.ess.advancetimecard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Unit implements Serializable {
  @SerializedName("unitId")
  private String unitId;
  @SerializedName("unitName")
  private String unitName;

  public String getUnitId() {
    return unitId;
  }

  public String  getUnitName() {
    return unitName;
  }
}
