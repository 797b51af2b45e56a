/*
 * Bundles a list of ESSPunchDao actuals and a list of ESSSpecialPayDao special pays with a
 * lastUpdateTimeLoaded value into one JSON body. Gson writes each list as an array under its
 * annotated key.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ESSDeletePunchPostDao implements Serializable {
    /**
     * Both lists are held by reference, exactly as passed to their setters.
     */
    @SerializedName("actuals")
    private List<ESSPunchDao> actuals;

    /**
     * A primitive long, so it is written as 0 when never set.
     */
    @SerializedName("lastUpdateTimeLoaded")
    private long lastUpdateTimeLoaded;

    @SerializedName("specialPays")
    private List<ESSSpecialPayDao> specialPays;

    public List<ESSPunchDao> getActuals() {
        return actuals;
    }

    public long getLastUpdateTimeLoaded() {
        return lastUpdateTimeLoaded;
    }

    public List<ESSSpecialPayDao> getSpecialPays() {
        return specialPays;
    }

    public void setActuals(List<ESSPunchDao> actuals) {
        this.actuals = actuals;
    }

    public void setLastUpdateTimeLoaded(long lastUpdateTimeLoaded) {
        this.lastUpdateTimeLoaded = lastUpdateTimeLoaded;
    }

    public void setSpecialPays(List<ESSSpecialPayDao> specialPays) {
        this.specialPays = specialPays;
    }
}
