/*
 * Captures the unbounded Map<?, ?> type for Gson through a concrete subclass.
 */
package com.valmeza.android.rws.ess.commons;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class WildcardMapTypeToken extends TypeToken<Map<?, ?>> {

}
