/*
 * Handles pull-to-refresh by stopping the swipe spinner at once and then reloading the associate's
 * timecard through the tabs fragment.
 */
package com.valmeza.android.rws.ess.timecard;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TimecardTabsFragment fragment;

    RefreshListener(TimecardTabsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.loadAssociateTimecard();
    }
}
