/*
 * A pull-to-refresh gesture reloads the month's availability through
 * AvailMonthFragment.loadAvailability.
 */
package com.valmeza.android.rws.ess.availibility;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AvailMonthFragment fragment;

    SwipeRefreshListener(AvailMonthFragment availMonthFragment) {
        fragment = availMonthFragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadAvailability();
    }
}
