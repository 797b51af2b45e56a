/*
 * Captures Map<String, Object> as a runtime generic type for Gson's fromJson.
 */
package com.valmeza.android.rws.ess.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class StringMapTypeToken extends TypeToken<Map<String, Object>> {
}
