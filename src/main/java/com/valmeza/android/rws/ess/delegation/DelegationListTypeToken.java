/*
 * Captures List<ESSAssociateDelegationData> as a runtime type through getType(), so Gson can turn
 * a JSON array into that list type.
 */
package com.valmeza.android.rws.ess.delegation;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDelegationData;

import java.util.List;

class DelegationListTypeToken extends TypeToken<List<ESSAssociateDelegationData>> {
    final DelegationArrayResponseHandler activity;

    DelegationListTypeToken(DelegationArrayResponseHandler activity) {
        this.activity = activity;
    }
}
