/*
 * Yields Map<Integer, String> as a reflective Type for Gson, the same type as
 * SlotStringMapTypeToken.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<Integer, String>> {
    final ESSAddAvailabilitySelectHoursFragment fragment;

    StringMapTypeToken(ESSAddAvailabilitySelectHoursFragment fragment) {
        this.fragment = fragment;
    }
}
