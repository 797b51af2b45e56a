/*
 * Holds a department id and name, filled by Gson from the deptId and deptName JSON keys and read
 * through two getters.
 */
package com.valmeza.android.rws.ess.advancetimecard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Department implements Serializable {
  @SerializedName("deptId")
  private String deptId;
  @SerializedName("deptName")
  private String deptName;

  public String getDeptId() {
    return deptId;
  }

  public String  getDeptName() {
    return deptName;
  }
}
