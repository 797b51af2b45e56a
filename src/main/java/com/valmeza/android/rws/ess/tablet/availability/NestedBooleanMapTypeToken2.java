/*
 * Captures Map<Integer, Map<Integer, Boolean>> as a Gson Type, so nested maps can be handled with
 * their key and value types known.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class NestedBooleanMapTypeToken2 extends TypeToken<Map<Integer, Map<Integer, Boolean>>> {
    final ESSAddAvailabilitySelectHoursFragment fragment;

    NestedBooleanMapTypeToken2(ESSAddAvailabilitySelectHoursFragment fragment) {
        this.fragment = fragment;
    }
}
