/*
 * Captures the generic type Map<String, Map<String, String>> for Gson deserialization.
 */
package com.valmeza.android.rws.ess.commons;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class NestedStringMapTypeToken2 extends TypeToken<Map<String, Map<String, String>>> {
}
