/*
 * Holds one leave balance entry as Gson reads it, and is exposed through getters only.
 */
package com.valmeza.android.rws.ess.tablet.requests.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeaveBalance implements Serializable {

    /**
     * Boxed Float and Long fields stay null when the JSON lacks them, so callers must check before
     * unboxing.
     */
    @SerializedName("balance")
    private Float balance;

    @SerializedName("nextAwardDate")
    private Long nextAwardDate;

    @SerializedName("tmoffCd")
    private String tmoffCd;

    @SerializedName("unitUsage")
    private String unitUsage;

    public Float getBalance() {
        return balance;
    }

    public Long getNextAwardDate() {
        return nextAwardDate;
    }

    public String getTmoffCd() {
        return tmoffCd;
    }

    public String getUnitUsage() {
        return unitUsage;
    }
}
