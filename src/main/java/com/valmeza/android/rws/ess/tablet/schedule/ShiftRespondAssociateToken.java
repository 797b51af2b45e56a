/*
 * Gson type token that fixes ESSAssociateDetailsDAO as the target type for JSON parsing;
 * subclassing TypeToken records the type. It holds the fragment given to its constructor.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class ShiftRespondAssociateToken extends TypeToken<ESSAssociateDetailsDAO> {
    /**
     * Fragment
     */
    final ESSShiftRespondFragment fragment;

    /**
     * Constructor
     *
     * @param fragment Fragment
     */
    ShiftRespondAssociateToken(ESSShiftRespondFragment fragment) {

        this.fragment = fragment;
    }
}
