/*
 * Reloads the fragment's requests whenever the user pulls down on the swipe-refresh layout this
 * listener is registered with.
 */
package com.valmeza.android.rws.ess.requests;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RequestListFragment fragment;

    PullRefreshListener(RequestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadRequests();
    }
}
