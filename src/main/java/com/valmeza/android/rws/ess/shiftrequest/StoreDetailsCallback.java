/*
 * Fills the selector activity's non-home contact list from the store details response. The
 * response is stored on the activity first. A null response, a null or empty contact map, an empty
 * value list or any exception all lead to the same empty state, with the search field and list
 * hidden and a message shown. Otherwise the map's values are sorted by ContactNameComparator and
 * shown through a new ContactSelectorAdapter, which SearchTextWatcher later filters through
 * filterContacts.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSNonHomeContactInfoData;
import com.valmeza.android.rws.ess.model.ESSNonHomeStoreDetailsMap;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class StoreDetailsCallback extends ApiCallback<ESSNonHomeStoreDetailsMap> {
    final ESSSelectorActivity activity;

    StoreDetailsCallback(ESSSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ESSNonHomeStoreDetailsMap response) {
        // The response is stored before the null check, so a null response also replaces any
        // earlier details held on the activity.
        activity.nonHomeStoreDetails = response;
        try {
            if (activity.nonHomeStoreDetails == null) {
                activity.searchView.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.emptyView.setText(activity.getString(R.string.R_1000000000541));
            } else {
                // The views are made visible before the map is inspected, and each empty branch
                // below hides them again.
                activity.emptyView.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.searchView.setVisibility(View.VISIBLE);
                if (activity.nonHomeStoreDetails.getNonHomeContactInfoDataMap() == null || activity.nonHomeStoreDetails.getNonHomeContactInfoDataMap().size() <= 0) {
                    activity.searchView.setVisibility(View.GONE);
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.emptyView.setText(activity.getString(R.string.R_1000000000541));
                } else {
                    // Only the map's values become rows and its keys are dropped; the rows follow
                    // the map's iteration order until they are sorted.
                    ArrayList<ESSNonHomeContactInfoData> metaList = new ArrayList<>();
                    for (ESSNonHomeContactInfoData data : activity.nonHomeStoreDetails.getNonHomeContactInfoDataMap().values())
                        metaList.add(data);
                    if (CommonUtils.isListEmpty(metaList)) {
                        activity.searchView.setVisibility(View.GONE);
                        activity.recyclerView.setVisibility(View.GONE);
                        activity.emptyView.setVisibility(View.VISIBLE);
                        activity.emptyView.setText(activity.getString(R.string.R_1000000000541));
                    } else {
                        // Sorted before the adapter is created, so rows appear in
                        // ContactNameComparator order.
                        Collections.sort(metaList, activity.new ContactNameComparator());
                        // ContactSelectorAdapter is an inner class of the activity, so it is
                        // created through the activity instance.
                        activity.nonHomeContactAdapter = activity.new ContactSelectorAdapter(activity.baseActivity, metaList);
                        activity.recyclerView.setAdapter(activity.nonHomeContactAdapter);
                    }
                }
            }
        } catch (Exception e) {
            // An exception anywhere above is logged and falls back to the same empty state as a
            // missing response.
            AppLog.error(ESSSelectorActivity.TAG, e);
            activity.searchView.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.emptyView.setText(activity.getString(R.string.R_1000000000541));
        }
    }

    @Override
    public void onStart() {
    }
}
