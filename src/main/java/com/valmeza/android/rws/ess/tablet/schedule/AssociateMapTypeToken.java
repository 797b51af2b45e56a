/*
 * Gson type token whose getType() yields Map<Integer, ESSAssociateDetailsDAO>, the type used when
 * the associate map is put into the global data store.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

import java.util.Map;

class AssociateMapTypeToken extends TypeToken<Map<Integer, ESSAssociateDetailsDAO>> {
    final FindWorkAssociatesCallback callback;

    AssociateMapTypeToken(FindWorkAssociatesCallback callback) {
        super();
        this.callback = callback;
    }
}
