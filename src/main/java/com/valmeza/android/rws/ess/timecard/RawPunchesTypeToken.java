/*
 * Gson TypeToken that captures the TimecardResponse type for deserialization and keeps the
 * fragment passed by its caller.
 */
package com.valmeza.android.rws.ess.timecard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.timecard.model.TimecardResponse;

class RawPunchesTypeToken extends TypeToken<TimecardResponse> {
    final ESSRawPunchesFragment fragment;

    RawPunchesTypeToken(ESSRawPunchesFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
