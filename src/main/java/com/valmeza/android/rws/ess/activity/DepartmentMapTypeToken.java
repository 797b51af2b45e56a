/*
 * Gson type token for a map from String keys to ESSDepartmentDAO values, so both type arguments
 * survive erasure.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;

import java.util.Map;

class DepartmentMapTypeToken extends TypeToken<Map<String, ESSDepartmentDAO>> {
    final LoginDataProcessor processor;

    DepartmentMapTypeToken(LoginDataProcessor processor) {
        this.processor = processor;
    }
}
