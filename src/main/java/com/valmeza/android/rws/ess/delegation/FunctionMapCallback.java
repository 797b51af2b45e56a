/*
 * Receives the active delegation functions and caches them in ESSGlobalData under
 * "DELEGATION_MAP", indexed by functionId, for ESSFunctionSelectorActivity to read.
 */
package com.valmeza.android.rws.ess.delegation;

import app.collections.CollectionUtil;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSDelegationFunctionData;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.List;

class FunctionMapCallback extends ApiCallback<List<ESSDelegationFunctionData>> {
    final DelegationFragment owner;

    FunctionMapCallback(DelegationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(List<ESSDelegationFunctionData> response) {
        // An empty reply stores nothing, so a map cached earlier stays in place.
        if (!CollectionUtil.isEmpty(response)) {

            ESSGlobalData.getInstance().put(new DelegationFunctionMapTypeToken(this).getType(), "DELEGATION_MAP", CollectionUtil.indexBy(response, "functionId"));
        }
    }



}
