/*
 * Captures Map<String, String> as a full generic type for Gson parsing, keeping a
 * LoginDataProcessor reference.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken32 extends TypeToken<Map<String, String>> {
    final LoginDataProcessor processor;

    StringMapTypeToken32(LoginDataProcessor processor) {
        this.processor = processor;
    }
}
