/*
 * Gson TypeToken whose getType() yields ESSAssociateDetailsDAO; it keeps the adapter passed to its
 * constructor.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class FindWorkAssociateType extends TypeToken<ESSAssociateDetailsDAO> {
    final ESSFindWorkAdapter adapter;

    FindWorkAssociateType(ESSFindWorkAdapter adapter) {
        this.adapter = adapter;
    }
}
