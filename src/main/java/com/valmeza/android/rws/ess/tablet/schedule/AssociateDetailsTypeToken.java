/*
 * Captures the concrete type ESSAssociateDetailsDAO as a Gson TypeToken, so getType() can drive
 * typed lookups; the constructor only stores the given fragment.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final ESSOtherRequestDetailsFragment fragment;

    AssociateDetailsTypeToken(ESSOtherRequestDetailsFragment essOtherRequestDetailsFragment) {
        this.fragment = essOtherRequestDetailsFragment;
    }
}
