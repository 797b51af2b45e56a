/*
 * Gson type token that captures the nested Map<Integer, Map<Integer, Boolean>> type; the fragment
 * reference it holds is not read here.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class NestedBooleanMapTypeToken extends TypeToken<Map<Integer, Map<Integer, Boolean>>> {
    final ESSAddAvailabilityHoursFragment fragment;
    NestedBooleanMapTypeToken(ESSAddAvailabilityHoursFragment f) {fragment = f;}
}
