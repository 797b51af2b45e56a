package com.valmeza.android.rws.ess.advancetimecard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Has only getters, so values come from the accrualType and accrualName JSON keys.
 */
public class AccrualType implements Serializable {

    @SerializedName("accrualType")
    String accrualType;

    @SerializedName("accrualName")
    String accrualName;

    public String getAccrualName() {
        return accrualName;
    }


    public String getAccrualType() {
        return accrualType;
    }
}
