/*
 * Click handler for the request list on ESSRequestPaneHolderFragment, with the same behaviour as
 * RequestListItemClickHandler. Header rows are ignored. Any other row becomes the single selected
 * view, and its AVAILABILITY_REQUEST_DATA entry goes to showAvailabilityDetails for type "A" or to
 * showRequestDetails for any other type.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import com.valmeza.android.rws.ess.tablet.availability.model.AvailabilityRecord;
import com.valmeza.android.rws.ess.tablet.requests.models.AvailabilityRequest;

import java.util.Map;

class RequestListItemClickListener implements ESSRequestPaneHolderFragment.ItemClickListener {
    final ESSRequestPaneHolderFragment fragment;

    RequestListItemClickListener(ESSRequestPaneHolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Map<String,Object> itemMap = fragment.listItems.get(position);
        // Every item map must hold a Boolean under IS_HEADER; a missing key would fail when it is
        // unboxed.
        boolean isHeader = (boolean)itemMap.get("IS_HEADER");
        String requestType = (String) itemMap.get("REQUEST_TYPE");
        if(!isHeader) {
            if (fragment.selectedView != null) {
                fragment.selectedView.setSelected(false);
            }
            view.setSelected(true);
            fragment.selectedView = view;
            // The cast must match the stored object: an AvailabilityRecord for "A" rows and an
            // AvailabilityRequest for all others.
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
