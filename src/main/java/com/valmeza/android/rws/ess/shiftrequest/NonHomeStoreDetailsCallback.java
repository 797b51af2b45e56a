/*
 * API callback for non-home store details on ShiftRequestFragment. onStart hides the details
 * scroll and other-requests container and shows a status text in the empty view. onSuccess stores
 * the map on the fragment and on its schedule context, then redraws the current tab.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSNonHomeStoreDetailsMap;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class NonHomeStoreDetailsCallback extends ApiCallback<ESSNonHomeStoreDetailsMap> {
    final ShiftRequestFragment owner;

    NonHomeStoreDetailsCallback(ShiftRequestFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ESSNonHomeStoreDetailsMap details) {
        // Both copies are set before refreshCurrentTab so the redraw reads the new map.
        owner.nonHomeStoreDetails = details;
        owner.scheduleContext.setNonHomeStoreDetailsMap(details);
        owner.refreshCurrentTab();
    }

    @Override
    public void onStart() {
        owner.detailsScroll.setVisibility(View.GONE);
        owner.otherRequestsContainer.setVisibility(View.GONE);
        owner.emptyText.setVisibility(View.VISIBLE);
        owner.emptyText.setText(owner.getString(R.string.R_1000000000444));
    }
}
