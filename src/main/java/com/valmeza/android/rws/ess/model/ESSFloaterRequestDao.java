/*
 * Carries a week's start and end dates, a home flag and a list of cross-site store strings, which
 * Gson maps to and from JSON under the annotated keys. All four values are kept as given, with no
 * parsing or checks.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ESSFloaterRequestDao implements Serializable{

    /**
     * The setter keeps the list by reference, so later changes to it appear in the serialized
     * body. A null list is left out of the JSON under Gson's default settings.
     */
    @SerializedName("crossSiteStores")
    private List<String> crossSiteStores;

    @SerializedName("homeFlag")
    private String homeFlag;

    @SerializedName("weekEndDate")
    private String weekEndDate;

    @SerializedName("weekStartDate")
    private String weekStartDate;

    public List<String> getCrossSiteStores() {
        return crossSiteStores;
    }

    public String getHomeFlag() {
        return homeFlag;
    }

    public String getWeekEndDate() {
        return weekEndDate;
    }

    public String getWeekStartDate() {
        return weekStartDate;
    }

    public void setCrossSiteStores(List<String> crossSiteStores) {
        this.crossSiteStores = crossSiteStores;
    }

    public void setHomeFlag(String homeFlag) {
        this.homeFlag = homeFlag;
    }

    public void setWeekEndDate(String weekEndDate) {
        this.weekEndDate = weekEndDate;
    }

    public void setWeekStartDate(String weekStartDate) {
        this.weekStartDate = weekStartDate;
    }
}
