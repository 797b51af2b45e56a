/*
 * Handles swipe-to-refresh on DelegationFragment by hiding the spinner if it is showing, then
 * reloading through the fragment's loadFunctions.
 */
package com.valmeza.android.rws.ess.delegation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class DelegationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DelegationFragment fragment;

    DelegationRefreshListener(DelegationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if(fragment.swipeRefresh.isRefreshing())
            fragment.swipeRefresh.setRefreshing(false);
        // The reload runs every time, whether or not the spinner was showing.
        fragment.loadFunctions();
    }
}
