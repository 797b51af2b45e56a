/*
 * Resolves to Map<Integer, Map<Integer, Boolean>> through getType(), the same type as
 * NestedBooleanMapTypeToken2, and keeps the fragment only as a field.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class SlotNestedBooleanMapTypeToken extends TypeToken<Map<Integer, Map<Integer, Boolean>>> {
    final ESSAddAvailabilitySelectHoursFragment fragment;

    SlotNestedBooleanMapTypeToken(ESSAddAvailabilitySelectHoursFragment fragment) {
        this.fragment = fragment;
    }
}
