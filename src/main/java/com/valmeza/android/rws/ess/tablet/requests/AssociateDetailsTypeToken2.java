/*
 * Gson type token for ESSAssociateDetailsDAO; subclassing TypeToken captures the generic type so
 * Gson can deserialize JSON into that class.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken2
        extends TypeToken<ESSAssociateDetailsDAO> {
    final ESSRequestDisplayListFragment fragment;

    AssociateDetailsTypeToken2(ESSRequestDisplayListFragment fragment) {
        this.fragment = fragment;
    }
}
