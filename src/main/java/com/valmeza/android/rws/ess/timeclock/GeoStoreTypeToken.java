/*
 * Gson type token for a map from strings to string-to-string maps, so that nested generic shape
 * can be deserialized.
 */
package com.valmeza.android.rws.ess.timeclock;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class GeoStoreTypeToken extends TypeToken<Map<String, Map<String, String>>> {
    final GeoLocationActivity activity;
    GeoStoreTypeToken(GeoLocationActivity geoLocationActivity) {
        this.activity = geoLocationActivity;
    }
}
