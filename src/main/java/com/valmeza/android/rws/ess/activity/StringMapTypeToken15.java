/*
 * Gson type token for Map<String, String>, subclassed so the generic type survives erasure; it
 * holds its LoginDataProcessor.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken15 extends TypeToken<Map<String, String>> {
        final LoginDataProcessor owner;

            StringMapTypeToken15(LoginDataProcessor DataProcessor) {
                owner = DataProcessor;
            }
}
