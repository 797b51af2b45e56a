/*
 * Captures Map<String, ESSAssociateList> for DelegationListAdapter, whose constructor passes
 * getType() to ESSGlobalData to read the DELEGATION_ASSOCIATE_MAP entry.
 */
package com.valmeza.android.rws.ess.delegation.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateList;

import java.util.Map;

class AdapterAssociateMapTypeToken extends TypeToken<Map<String, ESSAssociateList>> {
    final DelegationListAdapter adapter;

    AdapterAssociateMapTypeToken(DelegationListAdapter adapter) {
        this.adapter = adapter;
    }
}
