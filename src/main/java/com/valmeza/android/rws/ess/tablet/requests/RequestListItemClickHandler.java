/*
 * Click handler for the request list on ESSRequestPaneHolderFragment. Header rows are ignored. Any
 * other row becomes the single selected view, and its AVAILABILITY_REQUEST_DATA entry is shown as
 * availability details for type "A" or as request details for any other type.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import com.valmeza.android.rws.ess.tablet.availability.model.AvailabilityRecord;
import com.valmeza.android.rws.ess.tablet.requests.models.AvailabilityRequest;

import java.util.Map;

class RequestListItemClickHandler implements ESSRequestPaneHolderFragment.ItemClickListener {
    final ESSRequestPaneHolderFragment fragment;

    RequestListItemClickHandler(ESSRequestPaneHolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Map<String, Object> itemMap = fragment.listItems.get(position);
        // Every item map must hold a Boolean under IS_HEADER; a missing key would fail when it is
        // unboxed.
        boolean isHeader = (boolean) itemMap.get("IS_HEADER");
        String requestType = (String) itemMap.get("REQUEST_TYPE");
        if (!isHeader) {

            // Keeps at most one row selected by clearing the previous one before marking this
            // view.
            if (fragment.selectedView != null) {
                fragment.selectedView.setSelected(false);
            }
            view.setSelected(true);
            fragment.selectedView = view;

            // The same key holds an AvailabilityRecord for "A" rows and an AvailabilityRequest for
            // any other type, so the cast must match what the list builder stored.
            if ("A".equals(requestType)) {
                AvailabilityRecord record =
                        (AvailabilityRecord) itemMap.get("AVAILABILITY_REQUEST_DATA");
                fragment.showAvailabilityDetails(record);
            } else {
                AvailabilityRequest request =
                        (AvailabilityRequest) itemMap.get("AVAILABILITY_REQUEST_DATA");
                fragment.showRequestDetails(request);
            }
        }
    }

    /**
     * Long presses do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
