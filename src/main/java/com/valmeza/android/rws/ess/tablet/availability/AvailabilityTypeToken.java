package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.availability.model.WeekAvailabilityRequest;

/**
 * TypeToken class used by {@link ESSAddAvailabilityHoursFragment}
 */

class AvailabilityTypeToken extends TypeToken<WeekAvailabilityRequest> {

    /**
     * Gson reads WeekAvailabilityRequest from this subclass's generic superclass. The fragment
     * reference is just carried along.
     */
    final ESSAddAvailabilityHoursFragment fragment;

    /**
     * Constructor
     * @param fragment
     * Owning fragment
     */
    AvailabilityTypeToken(ESSAddAvailabilityHoursFragment fragment) {
        this.fragment = fragment;
    }
}
