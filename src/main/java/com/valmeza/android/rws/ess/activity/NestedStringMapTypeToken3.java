/*
 * Gson type token for a map of String keys to inner String-to-String maps, keeping both levels of
 * generics.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class NestedStringMapTypeToken3 extends TypeToken<Map<String, Map<String, String>>> {
    final LoginDataProcessor processor;

    NestedStringMapTypeToken3(LoginDataProcessor processor) {
        this.processor = processor;
    }
}
