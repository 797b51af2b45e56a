/*
 * Gson type token for Integer, holding the add-hours fragment passed to it.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;

class HoursIntegerToken extends TypeToken<Integer>{
    final ESSAddAvailabilityHoursFragment fragment;

    HoursIntegerToken(ESSAddAvailabilityHoursFragment fragment) {
        this.fragment = fragment;
    }
}
