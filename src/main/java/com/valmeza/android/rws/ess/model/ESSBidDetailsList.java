/*
 * Holds one bid-details response as Gson maps it: a list of ESSBidDetailsData entries, a
 * sub-market string, a map of slot counts keyed by string, and a list of week-start integers. Each
 * @SerializedName value must match the JSON key exactly, and a key the payload omits leaves its
 * field null.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ESSBidDetailsList extends ESSResponseData implements Serializable {

    @SerializedName("bidDetailsList")
    private List<ESSBidDetailsData> bidDetailsList = null;
    @SerializedName("subMarket")
    private String subMarket;
    @SerializedName("totalSlots")
    private Map<String, Integer> totalSlots = null;
    @SerializedName("weekStarts")
    private List<Integer> weekStarts = null;

    public List<ESSBidDetailsData> getBidDetailsList() {
        return bidDetailsList;
    }

    public String getSubMarket() {
        return subMarket;
    }

    public Map<String, Integer> getTotalSlots() {
        return totalSlots;
    }

    public List<Integer> getWeekStarts() {
        return weekStarts;
    }

    public void setBidDetailsList(List<ESSBidDetailsData> bidDetailsList) {
        this.bidDetailsList = bidDetailsList;
    }

    public void setSubMarket(String subMarket) {
        this.subMarket = subMarket;
    }

    public void setTotalSlots(Map<String, Integer> totalSlots) {
        this.totalSlots = totalSlots;
    }

    public void setWeekStarts(List<Integer> weekStarts) {
        this.weekStarts = weekStarts;
    }
}
