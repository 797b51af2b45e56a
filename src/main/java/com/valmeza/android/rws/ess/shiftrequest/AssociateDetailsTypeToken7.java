/*
 * Gson TypeToken that captures ESSAssociateDetailsDAO as a generic type so its getType() can drive
 * cached-value lookups; the stored owner fragment is never read here.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken7 extends TypeToken<ESSAssociateDetailsDAO> {

    final OtherShiftMyResponseFragment owner;

    AssociateDetailsTypeToken7(OtherShiftMyResponseFragment otherShiftMyResponseFragment) {
        owner = otherShiftMyResponseFragment;
    }
}
