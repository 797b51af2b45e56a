/*
 * Receives the schedule data from the API and hands it to the fragment for display. Non-null data
 * replaces scheduleData and triggers refreshList, while a null result hides the list and shows an
 * empty-view message.
 */
package com.valmeza.android.rws.ess.storeschedule;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSScheduleCoreData;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import java.util.HashSet;

class ScheduleCallback extends ApiCallback<ESSScheduleCoreData> {
  final StoreScheduleFragment fragment;

  ScheduleCallback(StoreScheduleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart() {}

  @Override
  public void onSuccess(ESSScheduleCoreData eSSScheduleCoreData) {
    if (eSSScheduleCoreData != null) {
      fragment.scheduleData = eSSScheduleCoreData;
      // allDeptIds starts as a new empty set for each received schedule, before refreshList runs.
      fragment.allDeptIds = new HashSet<>();
      fragment.refreshList();
    } else {
      fragment.recyclerView.setVisibility(View.GONE);
      fragment.emptyView.setVisibility(View.VISIBLE);
      fragment.emptyView.setText(fragment.getString(R.string.R_1000000000463));
    }
  }
}
