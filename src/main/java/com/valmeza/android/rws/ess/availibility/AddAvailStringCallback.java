/*
 * Receives a JSON string from an API call, has the activity parse it into week models and passes
 * them to applyFetchedModels. A null or blank reply leaves the screen unchanged.
 */
package com.valmeza.android.rws.ess.availibility;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.List;

class AddAvailStringCallback extends ApiCallback<String> {

    final ESSAddAvailActivity activity;

    AddAvailStringCallback(ESSAddAvailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        if (!CommonUtils.isBlank(json)) {
            List models = activity.parseWeekModels(json);
            activity.applyFetchedModels(models);
        }
    }

    /**
     * Empty override: nothing happens when the call starts.
     */
    @Override
    public void onStart() {
    }
}
