/*
 * Gson type token for List<ESSDepartmentDAO>; subclassing keeps the generic type past erasure, and
 * it holds its LoginDataProcessor.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;

import java.util.List;

class DepartmentListTypeToken extends TypeToken<List<ESSDepartmentDAO>> {
    final LoginDataProcessor owner;

    DepartmentListTypeToken(LoginDataProcessor DataProcessor) {
        owner = DataProcessor;
    }
}
