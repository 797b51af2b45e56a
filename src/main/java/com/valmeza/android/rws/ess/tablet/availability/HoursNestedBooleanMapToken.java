/*
 * Gson type token capturing Map<Integer, Map<Integer, Boolean>>, so the nested generic type
 * survives erasure at runtime.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class HoursNestedBooleanMapToken extends TypeToken<Map<Integer, Map<Integer, Boolean>>>{
    final ESSAddAvailabilityHoursFragment fragment;

    HoursNestedBooleanMapToken(ESSAddAvailabilityHoursFragment fragment) {
        this.fragment = fragment;
    }
}
