/*
 * Gson TypeToken whose getType() yields Map<Integer, ESSAssociateDetailsDAO>; the constructor only
 * stores the given adapter.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

import java.util.Map;

class FindWorkAssociateMapType extends TypeToken<Map<Integer, ESSAssociateDetailsDAO>> {
    final ESSFindWorkAdapter adapter;

    FindWorkAssociateMapType(ESSFindWorkAdapter adapter) {
        this.adapter = adapter;
    }
}
