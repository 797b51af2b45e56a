/*
 * Supplies Gson with the type Integer through getType(); the fragment argument is only stored.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;

class IntegerTypeToken extends TypeToken<Integer> {
    final ESSAddAvailabilitySelectHoursFragment fragment;

    IntegerTypeToken(ESSAddAvailabilitySelectHoursFragment fragment) {
        this.fragment = fragment;
    }
}
