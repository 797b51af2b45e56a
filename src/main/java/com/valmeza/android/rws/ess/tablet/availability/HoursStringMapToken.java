/*
 * Gson type token capturing Map<Integer, String> through subclassing, which keeps the generic type
 * available at runtime.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class HoursStringMapToken extends TypeToken<Map<Integer, String>> {
    final ESSAddAvailabilityHoursFragment fragment;

    HoursStringMapToken(ESSAddAvailabilityHoursFragment fragment) {
        this.fragment = fragment;
    }
}
