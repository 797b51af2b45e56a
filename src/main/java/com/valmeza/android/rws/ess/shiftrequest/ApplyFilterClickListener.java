/*
 * Click handler that copies the activity's preferred stores into a fresh filtered set and hands
 * that set to the store adapter as the selected unit ids, then redraws the list. Nothing changes
 * once the activity is finishing.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;

import java.util.HashSet;

class ApplyFilterClickListener implements View.OnClickListener {
  final ESSSelectFloaterStoreActivity activity;

  ApplyFilterClickListener(ESSSelectFloaterStoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (!activity.isFinishing()) {

      // A new set replaces the old one, so any earlier selection held in filteredStores is
      // dropped.
      activity.filteredStores = new HashSet<>();

      if (!CommonUtils.isSetEmpty(activity.preferredStores)) {
        activity.filteredStores.addAll(activity.preferredStores);
      }
      // With no preferred stores, the adapter is given the empty filteredStores set.
      if (activity.storeAdapter != null) {
        activity.storeAdapter.setSelectedUnitIds(activity.filteredStores);
        activity.storeAdapter.notifyDataSetChanged();
      }
    }
  }
}
