/*
 * Captures Map<String, Object> for Gson, so values come back as Gson's default Object types.
 */
package com.valmeza.android.rws.ess.commons;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class ObjectMapTypeToken extends TypeToken<Map<String, Object>> {

}
