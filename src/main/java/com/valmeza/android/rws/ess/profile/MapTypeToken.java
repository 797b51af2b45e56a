/*
 * Gson type token for Map<String, String>, used to deserialize the mobile carrier options object.
 */
package com.valmeza.android.rws.ess.profile;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String, String>> {
    final OptionsResponseCallback owner;

    MapTypeToken(OptionsResponseCallback owner) {
        this.owner = owner;
    }

}
