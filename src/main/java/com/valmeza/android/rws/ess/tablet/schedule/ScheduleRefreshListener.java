/*
 * Swipe-to-refresh handler that clears the refresh indicator at once and then reloads the week
 * schedule, so the indicator is not tied to the reload finishing.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class ScheduleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ESSScheduleFragment fragment;

    ScheduleRefreshListener(ESSScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.mSwipeRefreshLayout.setRefreshing(false);
        this.fragment.loadWeekSchedule("");
    }
}
