package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Type token for a string to string map
 */
class StringMapTypeToken14 extends TypeToken<Map<String, String>> {
    /**
     * Subclassing lets TypeToken keep Map<String, String> at runtime. The activity reference plays
     * no part in the type.
     */
    final ESSLoginActivity activity;

    StringMapTypeToken14(ESSLoginActivity activity) {
        this.activity = activity;
    }
}
