/*
 * Captures the generic type Map<String, String> for Gson deserialization of flat string maps.
 */
package com.valmeza.android.rws.ess.commons;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class StringMapTypeToken extends TypeToken<Map<String, String>> {
}
