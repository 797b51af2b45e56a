/*
 * Top-level Gson model of a timecard fetch. It extends ESSResponseData with the period's shifts,
 * special pays, warnings, notes, raw and unaccepted punches, and audit entries, plus release
 * flags, signature strings, the timecard id and the last update time. It has only getters. List
 * fields left out of the JSON stay null, so a caller iterating them must check first.
 */
package com.valmeza.android.rws.ess.timecard.model;

import com.google.gson.annotations.SerializedName;
import com.valmeza.android.rws.ess.model.ESSResponseData;
import com.valmeza.android.rws.ess.model.ESSTmcardRawPunches;

import java.util.ArrayList;
import java.util.List;

public class TimecardResponse extends ESSResponseData {

    @SerializedName("shifts")
    private ArrayList<TimecardShift> shifts;
    @SerializedName("specialPays")
    private ArrayList<SpecialPay> specialPays;
    @SerializedName("warnings")
    private ArrayList<TimecardWarning> warnings;
    @SerializedName("notes")
    private ArrayList<TimecardNote> notes;
    /**
     * rawPunches and unAcceptedPunches share the element type ESSTmcardRawPunches and are declared
     * as List, while the other collections are ArrayList.
     */
    @SerializedName("rawPunches")
    private List<ESSTmcardRawPunches> rawPunches;
    @SerializedName("unAcceptedPunches")
    private List<ESSTmcardRawPunches> unAcceptedPunches;

    @SerializedName("audit")
    private ArrayList<TimecardAudit> audit;

    /**
     * A String, unlike the int dates used in the other timecard models.
     */
    @SerializedName("periodStartDate")
    private String periodStartDate;
    @SerializedName("timecardId")
    private int timecardId;

    /**
     * Both flags read false when the key is absent.
     */
    @SerializedName("released")
    private boolean released;
    @SerializedName("payrollReleased")
    private boolean payrollReleased;
    @SerializedName("lastUpdateTime")
    private long lastUpdateTime;

    /**
     * Both start as empty strings, so when the key is absent from the JSON the getters return ""
     * rather than null.
     */
    @SerializedName("signed")
    private String signed = "";
    @SerializedName("otherSigned")
    private String otherSigned = "";

    public ArrayList<TimecardAudit> getAudit() {
        return audit;
    }

    public String getOtherSigned() {
        return otherSigned;
    }

    public List<ESSTmcardRawPunches> getRawPunches() {
        return rawPunches;
    }

    public ArrayList<SpecialPay> getSpecialPays() {
        return specialPays;
    }

    public String getSigned() {
        return signed;
    }

    public ArrayList<TimecardShift> getShifts() {
        return shifts;
    }

    public int getTimecardId() {
        return timecardId;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public ArrayList<TimecardNote> getNotes() {
        return notes;
    }

    public List<ESSTmcardRawPunches> getUnAcceptedPunches() {
        return unAcceptedPunches;
    }

    public ArrayList<TimecardWarning> getWarnings() {
        return warnings;
    }

    public String getPeriodStartDate() {
        return periodStartDate;
    }

    public boolean isPayrollReleased() {
        return payrollReleased;
    }

    public boolean isReleased() {
        return released;
    }
}
