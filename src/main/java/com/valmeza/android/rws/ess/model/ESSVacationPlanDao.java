/*
 * Carries two flags that Gson serializes under the keys fetchTotalSlots and fetchWeekStarts. Both
 * default to false, and an instance left unset still serializes both, as false.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSVacationPlanDao implements Serializable{


    @SerializedName("fetchTotalSlots")
    private boolean fetchTotalSlots;
    @SerializedName("fetchWeekStarts")
    private boolean fetchWeekStarts;

    public boolean isFetchTotalSlots() {
        return fetchTotalSlots;
    }

    public boolean isFetchWeekStarts() {
        return fetchWeekStarts;
    }

    public void setFetchTotalSlots(boolean fetchTotalSlots) {
        this.fetchTotalSlots = fetchTotalSlots;
    }

    public void setFetchWeekStarts(boolean fetchWeekStarts) {
        this.fetchWeekStarts = fetchWeekStarts;
    }
}
