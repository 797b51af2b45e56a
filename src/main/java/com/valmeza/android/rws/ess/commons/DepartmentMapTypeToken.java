/*
 * Gson type token that carries the full generic type Map<String, ESSDepartmentDAO> for JSON
 * deserialization.
 */
package com.valmeza.android.rws.ess.commons;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;

import java.util.Map;

final class DepartmentMapTypeToken extends TypeToken<Map<String, ESSDepartmentDAO>> {
}
