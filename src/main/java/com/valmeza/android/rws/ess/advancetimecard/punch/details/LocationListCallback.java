/*
 * Loads a successful location request into ESSTimecardLocationSelectionActivity. It replaces the
 * activity's locations list in place, shows either the list or the error view depending on whether
 * anything came back, and refreshes the adapter if one exists.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.advancetimecard.model.Unit;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.List;

import app.collections.CollectionUtil;

class LocationListCallback extends ApiCallback<List<Unit>> {
    final ESSTimecardLocationSelectionActivity activity;

    LocationListCallback(ESSTimecardLocationSelectionActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(List<Unit> result) {
        // A null result leaves the earlier list and views as they were; an empty one clears the
        // list and shows the error view.
        if (result != null) {
            activity.locations.clear();
            activity.locations.addAll(result);
            if (CommonUtils.isListEmpty(activity.locations)) {
                activity.listView.setVisibility(View.GONE);
                activity.errorView.setVisibility(View.VISIBLE);
            } else {
                activity.listView.setVisibility(View.VISIBLE);
                activity.errorView.setVisibility(View.GONE);
            }

            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
