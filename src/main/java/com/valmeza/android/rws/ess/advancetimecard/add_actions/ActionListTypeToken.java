/*
 * Captures the generic type List<Department> so Gson can turn a JSON array into Department
 * objects; it also keeps the callback that creates it.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.advancetimecard.model.Department;

import java.util.List;

class ActionListTypeToken extends TypeToken<List<Department>> {
    ActionListTypeToken(DepartmentListCallback callback) {
        owner = callback;
    }

    final DepartmentListCallback owner;
}
