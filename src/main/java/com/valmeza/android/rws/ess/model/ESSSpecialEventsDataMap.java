/*
 * Wraps a map from string keys to ESSSpecialEventData. Gson fills it from a JSON object with one
 * entry per key, and the getter hands back that same map.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class ESSSpecialEventsDataMap implements Serializable {
    @SerializedName("eventsDataMap")
    private HashMap<String, ESSSpecialEventData> eventsDataMap ;

    public HashMap<String, ESSSpecialEventData> getEventsDataMap() {
        return eventsDataMap;
    }

    public void setEventsDataMap(HashMap<String, ESSSpecialEventData> eventsDataMap) {
        this.eventsDataMap = eventsDataMap;
    }
}
