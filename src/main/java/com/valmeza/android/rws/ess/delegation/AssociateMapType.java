/*
 * Subclasses Gson's TypeToken to capture Map<String, ESSAssociateList>, which is the type passed
 * when caching the associate map. It also holds the callback.
 */
package com.valmeza.android.rws.ess.delegation;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateList;

import java.util.Map;

class AssociateMapType extends TypeToken<Map<String, ESSAssociateList>> {

    final AssociateListCallback callback;

    AssociateMapType(AssociateListCallback context) {
        super();
        callback = context;
    }
}
