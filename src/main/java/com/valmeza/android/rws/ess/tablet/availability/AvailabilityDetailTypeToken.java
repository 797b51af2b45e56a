package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.availability.model.WeekAvailabilityRequest;

/**
 * Type token for a {@link WeekAvailabilityRequest} in JSON formatted data.
 */
class AvailabilityDetailTypeToken extends TypeToken<WeekAvailabilityRequest> {
    /**
     * getType() depends only on the generic argument. The fragment reference plays no part in it.
     */
    final ESSAddAvailabilityDetailsFragment fragment;

    AvailabilityDetailTypeToken(ESSAddAvailabilityDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
