/*
 * Top level of a two-level event lookup: each outer key maps to an ESSSpecialEventsDataMap, whose
 * own map goes from inner keys to ESSSpecialEventData. Reading one event therefore takes two
 * lookups, and either can return null.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class ESSSpecialEventsMap extends ESSStandardResponse implements Serializable {
    @SerializedName("eventsMap")
    private HashMap<String,ESSSpecialEventsDataMap> eventsMap;

    public HashMap<String, ESSSpecialEventsDataMap> getEventsMap() {
        return eventsMap;
    }

    public void setEventsMap(HashMap<String, ESSSpecialEventsDataMap> eventsMap) {
        this.eventsMap = eventsMap;
    }
}
