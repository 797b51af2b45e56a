/*
 * Wraps ESSAssociateDetailsDAO in a Gson TypeToken so ScheduleAdapter can pass its Type to
 * ESSDataLookups.getGlobalValue.
 */
package com.valmeza.android.rws.ess.storeschedule.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {

    final ScheduleAdapter adapter;

    AssociateDetailsTypeToken(ScheduleAdapter adapter){
        this.adapter=adapter;
    }

}
