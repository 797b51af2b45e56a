/*
 * Captures the full Map<Integer, ESSAssociateDetailsDAO> generic type through a TypeToken
 * subclass, so the indexed associate map can be stored in ESSGlobalData.
 */
package com.valmeza.android.rws.ess.tablet;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

import java.util.Map;

class AssociateMapType extends TypeToken<Map<Integer, ESSAssociateDetailsDAO>> {
    final AssociatesCallback callback;

    AssociateMapType(AssociatesCallback callback) {
        this.callback = callback;
    }
}
