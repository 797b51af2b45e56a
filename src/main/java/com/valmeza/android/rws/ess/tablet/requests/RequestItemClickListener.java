/*
 * Opens request details when a list row is tapped, reading that row's map from displayItems; long
 * clicks do nothing.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import java.util.Map;

class RequestItemClickListener implements ESSRequestDisplayListFragment.OnItemClickListener {
    final ESSRequestDisplayListFragment fragment;

    RequestItemClickListener(ESSRequestDisplayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Map map = (Map) this.fragment.displayItems.get(position);
        // IS_HEADER must be present, since unboxing a missing value throws.
        boolean isHeader = ((Boolean) map.get("IS_HEADER")).booleanValue();
        String requestType = (String) map.get("REQUEST_TYPE");
        // Header rows and rows of type "A" are skipped; a non-header row of type "D" opens its
        // AVAILABILITY_REQUEST_DATA entry.
        if (!isHeader && !"A".equals(requestType)) {
            this.fragment.openRequestDetails((com.valmeza.android.rws.ess.tablet.requests.models.AvailabilityRequest) map.get("AVAILABILITY_REQUEST_DATA"));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
