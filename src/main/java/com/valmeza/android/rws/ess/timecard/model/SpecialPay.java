/*
 * Gson model for one special pay item of a timecard: a pay code and an amount on a segment date,
 * tied to a time segment id. It has no setters, so it is fixed once parsed.
 */
package com.valmeza.android.rws.ess.timecard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpecialPay implements Serializable {

    /**
     * Uses the same JSON key name as ChangeAudit's timeSegmentId.
     */
    @SerializedName("timeSegmentId")
    private int timeSegmentId;
    @SerializedName("segmentDate")
    private int segmentDate;
    @SerializedName("payCode")
    private String payCode;
    /**
     * A double that reads 0.0 when the key is absent.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("unitUsage")
    private String unitUsage;

    public double getAmount() {
        return amount;
    }

    public String getPayCode() {
        return payCode;
    }

    public int getSegmentDate() {
        return segmentDate;
    }

    public int getTimeSegmentId() {
        return timeSegmentId;
    }

    public String getUnitUsage() {
        return unitUsage;
    }
}
