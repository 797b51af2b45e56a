/*
 * Loads the active delegation functions into the add/edit delegation activity. The response is
 * indexed by "functionId" into functionDescriptionMap, and that same map is cached globally under
 * "DELEGATION_MAP".
 */
package com.valmeza.android.rws.ess.delegation;

import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSDelegationFunctionData;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import app.collections.CollectionUtil;

import java.util.List;

class FunctionListCallback extends ApiCallback<List<ESSDelegationFunctionData>> {
    final ESSAddEditDelegationActivity activity;

    FunctionListCallback(ESSAddEditDelegationActivity context) {
        activity = context;
    }

    @Override
    public void onSuccess(List<ESSDelegationFunctionData> response) {
        // On an empty response, both the activity's map and the global cache are left unchanged.
        if (!CollectionUtil.isEmpty(response)) {
            activity.functionDescriptionMap = CollectionUtil.indexBy(response, "functionId");
            ESSGlobalData.getInstance().put(new DelegationMapType(this).getType(), "DELEGATION_MAP",
                    activity.functionDescriptionMap);
        }
    }

    @Override
    public void onStart() {

    }
}
