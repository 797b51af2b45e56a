/*
 * Holds three long values that Gson reads from the upper-case keys AWARD_ANNOUNCE, VAC_BID_END and
 * VAC_BID_START.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSBidDateData implements Serializable{
    /**
     * Field names differ from the JSON keys: renaming a field leaves parsing unchanged, editing an
     * annotation changes which key is read, and a missing key leaves 0.
     */
    @SerializedName("AWARD_ANNOUNCE")
    private long awardAnnounceDate;
    @SerializedName("VAC_BID_END")
    private long bidEndDate;
    @SerializedName("VAC_BID_START")
    private long bidStartDate;

    public long getAwardAnnounceDate() {
        return awardAnnounceDate;
    }

    public long getBidEndDate() {
        return bidEndDate;
    }

    public long getBidStartDate() {
        return bidStartDate;
    }

    public void setAwardAnnounceDate(long awardAnnounceDate) {
        this.awardAnnounceDate = awardAnnounceDate;
    }

    public void setBidEndDate(long bidEndDate) {
        this.bidEndDate = bidEndDate;
    }

    public void setBidStartDate(long bidStartDate) {
        this.bidStartDate = bidStartDate;
    }
}
