/*
 * Handles the alert strings returned for a swap shift request: a non-empty list opens
 * ESSAddShiftRequestAlertsActivity to show them, and an empty list lets the fragment submit the
 * request at once.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.Intent;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.io.Serializable;
import java.util.List;

class AlertsCallback extends ApiCallback<List<String>> {
    final SwapShiftRequestFragment fragment;

    AlertsCallback(SwapShiftRequestFragment swapshiftrequestfragment)
    {
        super();
        fragment = swapshiftrequestfragment;
    }

    @Override
    public void onSuccess(List<String> list)
    {
        // With no alerts there is nothing to show, so submitRequest runs straight away.
        if(!CommonUtils.isListEmpty(list))
        {
            Intent intent = new Intent(fragment.getActivity(), ESSAddShiftRequestAlertsActivity.class);
            intent.putExtra("ALERTS", (Serializable)list);
            // The result comes back to the fragment under request code 12, so the fragment's
            // result handling has to check for that same code.
            fragment.startActivityForResult(intent, 12);
            fragment.getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            return;
        } else
        {
            fragment.submitRequest();
            return;
        }
    }

    @Override
    public void onStart()
    {
    }
}
