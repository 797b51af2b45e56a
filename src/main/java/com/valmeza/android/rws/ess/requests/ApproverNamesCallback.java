package com.valmeza.android.rws.ess.requests;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.Map;

/**
 * Shows the names of the deciding manager and of the requester in place of their user ids; an id
 * without a name keeps what is shown.
 */
class ApproverNamesCallback extends ApiCallback<Map<String, String>> {
    final ESSAccrualRequestDetailsActivity activity;

    ApproverNamesCallback(ESSAccrualRequestDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Map<String, String> names) {
        if (names == null) {
            return;
        }
        String approver = names.get(activity.requestResponse.getAppDecBy());
        if (!CommonUtils.isBlank(approver)) {
            activity.appByText.setText(approver);
        }
        String requester = names.get(activity.requestResponse.getReqBy());
        activity.reqByText.setText(!CommonUtils.isBlank(requester) ? requester : activity.requestResponse.getReqBy());
    }
}
