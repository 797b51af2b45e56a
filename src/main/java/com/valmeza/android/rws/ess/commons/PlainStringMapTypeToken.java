/*
 * Subclassing captures Map<String, String> for Gson through the generic superclass.
 */
package com.valmeza.android.rws.ess.commons;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class PlainStringMapTypeToken extends TypeToken<Map<String, String>> {

}
