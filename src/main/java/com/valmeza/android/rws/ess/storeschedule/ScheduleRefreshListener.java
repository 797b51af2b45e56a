/*
 * On a pull-to-refresh, stops the swipe spinner immediately and reloads the daily schedule.
 */
package com.valmeza.android.rws.ess.storeschedule;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class ScheduleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final StoreScheduleFragment fragment;

  ScheduleRefreshListener(StoreScheduleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    if (this.fragment.swipeRefresh.isRefreshing())
      this.fragment.swipeRefresh.setRefreshing(false);
    this.fragment.loadDailySchedule();
  }
}
