package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a picker list: the code that is sent back and the description that is shown.
 */
public class ESSReasonData implements Serializable {

    @SerializedName("reasonCode")
    private String reasonCode;
    @SerializedName("reasonDesc")
    private String reasonDesc;

    public String getReasonCode() {
        return reasonCode;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }
}
