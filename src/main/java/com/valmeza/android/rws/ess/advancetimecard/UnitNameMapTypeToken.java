/*
 * Gson type token carrying Map<String, String>, so Gson can parse a JSON object of unit names.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class UnitNameMapTypeToken extends TypeToken<Map<String, String>> {
    final AdvanceTimecardFragment.ConfigLoadTask owner;

    UnitNameMapTypeToken(AdvanceTimecardFragment.ConfigLoadTask owner) {
        this.owner = owner;
    }
}
