/*
 * Gson type token for TimecardResponse that supplies the type key when the weekly callback caches
 * its response; it keeps that callback as a field.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.timecard.model.TimecardResponse;

class WeeklyTimeCardTypeToken extends TypeToken<TimecardResponse> {
    final WeeklyTimeCardCallback callback;


    WeeklyTimeCardTypeToken(WeeklyTimeCardCallback callback) {

        this.callback = callback;
    }
}
