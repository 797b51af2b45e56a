/*
 * Gson type token whose getType() yields ESSAssociateDetailsDAO for typed lookups; it also keeps a
 * reference to the given fragment.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken2 extends TypeToken<ESSAssociateDetailsDAO> {
    final ESSScheduleShareFragment fragment;

    AssociateDetailsTypeToken2(ESSScheduleShareFragment viewByIdFragment) {
        fragment = viewByIdFragment;
    }
}
