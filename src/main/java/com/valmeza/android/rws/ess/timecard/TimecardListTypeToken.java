/*
 * Gson TypeToken subclass that captures TimecardResponse, used as the type key when caching the
 * weekly timecard list.
 */
package com.valmeza.android.rws.ess.timecard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.timecard.model.TimecardResponse;

class TimecardListTypeToken extends TypeToken<TimecardResponse> {

    final TimecardListCallback owner;

    TimecardListTypeToken(TimecardListCallback owner) {
        this.owner = owner;
    }
}
