/*
 * Gson type token capturing Map<String, ESSDepartmentDAO>, a generic type a plain Class object
 * cannot express.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;

import java.util.Map;

class DepartmentMapType extends TypeToken<Map<String, ESSDepartmentDAO>> {
    final EditPunchFragment owner;

    DepartmentMapType(EditPunchFragment owner) {
        this.owner=owner;
    }
}
