package com.valmeza.android.rws.ess.tablet.requests.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One leave reason code of the request context (rwsLeaveReasonCodes). The lists key it by the pay
 * code it draws on; requestNos holds its reason code, or the reason codes of that pay code joined
 * with commas once merged; nextAwardText holds its request type category, "DO" or "TO".
 */
public class AccrualItem implements Serializable {

    @SerializedName("payCode")
    private String payCode;

    @SerializedName("payCodeDesc")
    private String payCodeDesc;

    @SerializedName("requestTypeCode")
    private String requestNos;

    @SerializedName("requestType")
    private String nextAwardText;

    public String getPayCode() {
        return payCode;
    }

    public String getPayCodeDesc() {
        return payCodeDesc;
    }

    public String getRequestNos() {
        return requestNos;
    }

    public void setRequestNos(String requestNos) {
        this.requestNos = requestNos;
    }

    public String getNextAwardText() {
        return nextAwardText;
    }
}
