/*
 * Gson type token carrying Map<String, String>, so Gson can parse a JSON object into a string map.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class DeptMapTypeToken extends TypeToken<Map<String, String>> {
    final AdvanceTimecardFragment.ConfigLoadTask owner;

    DeptMapTypeToken(AdvanceTimecardFragment.ConfigLoadTask owner) {
        this.owner = owner;
    }
}
