/*
 * Second step of MeetingTasksListCallback: once the basic details for the non-home units load, it
 * applies the floater filter on the parent's fragment. While loading, it shows the same
 * empty-state message the parent shows.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import java.util.List;

class UnitLoadCallback extends ApiCallback<List<ESSUnitBasicDetailsDAO>> {
    final MeetingTasksListCallback parent;

    /**
     * Keeps the callback that issued the unit request, which gives access to its fragment.
     */
    UnitLoadCallback(MeetingTasksListCallback meetingTasksCallback2) {
        this.parent = meetingTasksCallback2;
    }

    @Override
    public void onSuccess(List<ESSUnitBasicDetailsDAO> result) {
        parent.fragment.applyFloaterFilter();
    }

    @Override
    public void onStart() {
        // Same start state as MeetingTasksListCallback: details and other requests hidden, the empty
        // text shown with the same message.
        parent.fragment.detailsScroll.setVisibility(View.GONE);
        parent.fragment.otherRequestsContainer.setVisibility(View.GONE);
        parent.fragment.emptyText.setVisibility(View.VISIBLE);
        parent.fragment.emptyText.setText(parent.fragment.getString(R.string.R_1000000000444));
    }
}
