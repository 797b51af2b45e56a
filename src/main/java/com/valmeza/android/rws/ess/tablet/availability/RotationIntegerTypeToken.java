/*
 * Produces the Gson Type for a plain Integer via getType(); the stored fragment is not consulted.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;

class RotationIntegerTypeToken extends TypeToken<Integer> {
    final ESSAddAvailabilitySelectHoursFragment fragment;

    RotationIntegerTypeToken(ESSAddAvailabilitySelectHoursFragment fragment) {
        this.fragment = fragment;
    }
}
