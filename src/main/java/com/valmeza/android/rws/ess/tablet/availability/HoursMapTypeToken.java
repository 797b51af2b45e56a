/*
 * Gson type token that captures Map<Integer, String>; the fragment reference it holds is not read
 * here.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class HoursMapTypeToken extends TypeToken<Map<Integer, String>> {
    final ESSAddAvailabilityHoursFragment fragment;
    HoursMapTypeToken(ESSAddAvailabilityHoursFragment f) {fragment = f;}
}
