/*
 * Captures the nested Map<String, Map<String, String>> type so Gson keeps inner value types.
 */
package com.valmeza.android.rws.ess.commons;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class NestedStringMapSetTypeToken extends TypeToken<Map<String, Map<String, String>>> {

}
