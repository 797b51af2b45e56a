/*
 * Gson type token whose getType() returns Map<Integer, String>; the constructor just records the
 * select-hours fragment.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class SlotStringMapTypeToken extends TypeToken<Map<Integer, String>> {
    final ESSAddAvailabilitySelectHoursFragment fragment;

    SlotStringMapTypeToken(ESSAddAvailabilitySelectHoursFragment fragment) {
        this.fragment = fragment;
    }
}
