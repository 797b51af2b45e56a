/*
 * Subclasses TypeToken so Gson sees Map<Integer, ESSAssociateDetailsDAO> at runtime and reads JSON
 * object names as Integer keys, keeping the given adapter.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

import java.util.Map;

class AssociateDetailsMapToken extends TypeToken<Map<Integer, ESSAssociateDetailsDAO>> {
    final ESSOtherResponseAdapter adapter;

    AssociateDetailsMapToken(ESSOtherResponseAdapter adapter) {
        this.adapter = adapter;
    }
}
