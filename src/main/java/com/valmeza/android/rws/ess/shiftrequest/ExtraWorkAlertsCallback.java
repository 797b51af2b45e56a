/*
 * Handles the alert list returned by an API call for an extra-work request: a non-empty list opens
 * ESSAddShiftRequestAlertsActivity for a result, while an empty one sends the request straight
 * away.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.Intent;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.io.Serializable;
import java.util.List;

class ExtraWorkAlertsCallback
            extends ApiCallback<List<String>> {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> saLevelConfig) {
            if (!CommonUtils.isListEmpty(saLevelConfig)) {
                Intent intent = new Intent(request,
                        ESSAddShiftRequestAlertsActivity.class);
                // The cast requires the concrete List to be Serializable, otherwise it throws
                // ClassCastException before the activity starts.
                intent.putExtra("ALERTS", (Serializable) saLevelConfig);
                // Request code 12 is what the activity's result handler must match to know the
                // alerts screen returned.
                request.startActivityForResult(intent, 12);
                request.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            } else {
                request.sendRequest();
            }
        }

        ExtraWorkAlertsCallback(ESSAddExtraWorkRequest addExtraWorkRequest) {
            request = addExtraWorkRequest;
        }

        final ESSAddExtraWorkRequest request;
    }
