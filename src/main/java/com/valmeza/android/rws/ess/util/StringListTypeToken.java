/*
 * Gson TypeToken subclass that captures List<String>, so the generic type survives erasure.
 */
package com.valmeza.android.rws.ess.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListTypeToken extends TypeToken<List<String>> {
    StringListTypeToken() {
    }
}
