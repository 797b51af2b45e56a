/*
 * Decides, once the alerts lookup returns, whether an advertised shift request goes straight to
 * submission or first through an alerts screen. A non-empty list opens
 * ESSAddShiftRequestAlertsActivity for a result, and otherwise submitRequest runs at once.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.Intent;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.io.Serializable;
import java.util.List;

class AlertsLoadCallback extends ApiCallback<List<String>> {
    final AdvertiseShiftRequestFragment fragment;

    AlertsLoadCallback(AdvertiseShiftRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<String> alertList) {
        if (!CommonUtils.isListEmpty(alertList)) {
            Intent intent = new Intent(fragment.getContext(), ESSAddShiftRequestAlertsActivity.class);
            // The list is cast to Serializable to fit putExtra, and the receiving side must read
            // it under the ALERTS key.
            intent.putExtra("ALERTS", (Serializable) alertList);
            // The fragment's result handling must match request code 12.
            fragment.startActivityForResult(intent, 12);
            fragment.getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else
            fragment.submitRequest();
    }

    @Override
    public void onStart() {
    }
}
