package com.valmeza.android.rws.ess.advancetimecard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Has only getters, so values come from the accrualType, accrualName and unitCode JSON keys.
 */
public class AccrualType implements Serializable {

    @SerializedName("accrualType")
    String accrualType;

    @SerializedName("accrualName")
    String accrualName;

    @SerializedName("unitCode")
    String unitCode;

    public String getAccrualName() {
        return accrualName;
    }


    public String getAccrualType() {
        return accrualType;
    }

    public String getUnitCode() {
        return unitCode;
    }
}
