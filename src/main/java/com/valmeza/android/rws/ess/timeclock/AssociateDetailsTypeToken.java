/*
 * Gson TypeToken subclass whose getType() yields ESSAssociateDetailsDAO; the held fragment plays
 * no part in that type.
 */
package com.valmeza.android.rws.ess.timeclock;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final TimeClockFragment fragment;

    AssociateDetailsTypeToken(TimeClockFragment fragment) {
        this.fragment = fragment;
    }
}
