/*
 * Receives the profile list from the API for the store schedule screen. A non-empty list is
 * wrapped in an ESSProfileDataList on the fragment, sorted with the fragment's
 * ProfileDataComparator, and then loadScheduleData runs, so schedule loading always follows a
 * successful profile load. An empty result hides the list and shows a message in the empty view.
 */
package com.valmeza.android.rws.ess.storeschedule;

import android.view.View;

import app.collections.CollectionUtil;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSProfileData;
import com.valmeza.android.rws.ess.model.ESSProfileDataList;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ProfileListCallback extends ApiCallback<List<ESSProfileData>> {
  final StoreScheduleFragment fragment;

  ProfileListCallback(StoreScheduleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart() {}

  @Override
  public void onSuccess(List<ESSProfileData> list) {
    if (!CollectionUtil.isEmpty(list)) {
      fragment.profileDataList = new ESSProfileDataList();
      // The received list is cast to ArrayList, so the callback depends on the API delivering that
      // type.
      fragment.profileDataList.setProfileDataList((ArrayList<ESSProfileData>) list);
      if (fragment.profileDataList == null || fragment.profileDataList.getProfileDataList().size() <= 0) {
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);
        fragment.emptyView.setText(fragment.getString(R.string.R_1000000000465));
        AppLog.info(StoreScheduleFragment.TAG, fragment.getString(R.string.R_1000000000981));
      } else {
        // Sorting happens before loadScheduleData, so schedule rows are built against the ordered
        // profile list.
        Collections.sort(fragment.profileDataList.getProfileDataList(), fragment.new ProfileDataComparator());
        fragment.loadScheduleData();
      }
    } else {
      // A null or empty list stops here: no schedule is requested, and the empty view shows its
      // message with an info log.
      fragment.recyclerView.setVisibility(View.GONE);
      fragment.emptyView.setVisibility(View.VISIBLE);
      fragment.emptyView.setText(fragment.getString(R.string.R_1000000000463));
      AppLog.info(StoreScheduleFragment.TAG, fragment.getString(R.string.R_1000000000981));
    }
  }
}
