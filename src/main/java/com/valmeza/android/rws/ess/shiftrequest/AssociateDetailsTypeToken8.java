/*
 * Subclassing Gson's TypeToken records ESSAssociateDetailsDAO as the superclass type argument,
 * which Gson reads at runtime to learn the target type.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken8 extends TypeToken<ESSAssociateDetailsDAO> {

    final OtherResponseFragment parent;

    AssociateDetailsTypeToken8(final OtherResponseFragment pRef) {
        parent = pRef;
    }
}
