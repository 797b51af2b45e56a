/*
 * Gson type token that carries the full generic type Map<String, ESSActivityCodesDAO> for JSON
 * deserialization.
 */
package com.valmeza.android.rws.ess.commons;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSActivityCodesDAO;

import java.util.Map;

final class ActivityCodesMapTypeToken extends TypeToken<Map<String, ESSActivityCodesDAO>> {
}
