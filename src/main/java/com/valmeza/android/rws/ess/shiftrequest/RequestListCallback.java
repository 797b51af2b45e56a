package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import app.collections.CollectionUtil;
import com.valmeza.android.rws.ess.tablet.requests.models.StaffProfile;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import java.util.List;

class RequestListCallback extends ApiCallback<List<StaffProfile>> {
    final ShiftRequestFragment owner;

    RequestListCallback(ShiftRequestFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<StaffProfile> staffProfiles) {
        // A null or empty list leaves the earlier otherRequestItems unchanged; a list redraws the
        // tab, as the other stores' answer may have come first.
        if (!CollectionUtil.isEmpty(staffProfiles)) {
            owner.otherRequestItems = staffProfiles;
            owner.refreshCurrentTab();
        }
    }

    @Override
    public void onStart() {
        owner.detailsScroll.setVisibility(View.GONE);
        owner.otherRequestsContainer.setVisibility(View.GONE);
        owner.emptyText.setVisibility(View.VISIBLE);
        owner.emptyText.setText(owner.getString(R.string.R_1000000000444));
    }
}
