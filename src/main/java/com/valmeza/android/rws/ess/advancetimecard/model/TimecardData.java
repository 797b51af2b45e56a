/*
 * Groups one timecard's actual punches, its special pays and the lastUpdateTimeLoaded value as
 * Gson reads them. Each of the three has a getter and a setter.
 */
package com.valmeza.android.rws.ess.advancetimecard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TimecardData implements Serializable {

    /**
     * The explicit null means a missing actuals or specialPays key leaves the list null, not
     * empty, so callers must check before iterating.
     */
    @SerializedName("actuals")
    private List<TimecardActual> actuals = null;

    @SerializedName("specialPays")
    private List<SpecialPay> specialPays = null;

    @SerializedName("lastUpdateTimeLoaded")
    private Long lastUpdateTimeLoaded;

    public List<TimecardActual> getActuals() {
        return actuals;
    }

    public void setSpecialPays(List<SpecialPay> specialPays) {
        this.specialPays = specialPays;
    }

    public List<SpecialPay> getSpecialPays() {
        return specialPays;
    }

    public void setActuals(List<TimecardActual> actuals) {
        this.actuals = actuals;
    }

    public Long getLastUpdateTimeLoaded() {
        return lastUpdateTimeLoaded;
    }

    public void setLastUpdateTimeLoaded(Long lastUpdateTimeLoaded) {
        this.lastUpdateTimeLoaded = lastUpdateTimeLoaded;
    }
}
