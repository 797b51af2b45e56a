/*
 * Gson type token for a String-keyed map of String-to-String maps.
 */
package com.valmeza.android.rws.ess.commons;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class NestedStringMapTypeToken extends TypeToken<Map<String, Map<String , String>>> {
}
