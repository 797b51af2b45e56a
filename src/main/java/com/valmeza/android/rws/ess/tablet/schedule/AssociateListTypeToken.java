/*
 * Reifies List<ESSAssociateDetailsDAO>, whose element type erasure would otherwise drop, so the
 * associate list callback can use it as its storage type key.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

import java.util.List;

class AssociateListTypeToken extends TypeToken<List<ESSAssociateDetailsDAO>> {
    final AssociateListCallback callback;

    AssociateListTypeToken(final AssociateListCallback callback) {
        super();
        this.callback = callback;
    }
}
