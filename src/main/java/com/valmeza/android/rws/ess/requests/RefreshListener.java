/*
 * Reloads on a swipe. My requests reload when that radio is checked, and accrual data reloads
 * otherwise.
 */
package com.valmeza.android.rws.ess.requests;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AccrualRequestBoardFragment fragment;

    RefreshListener(AccrualRequestBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.myRequestsRadio.isChecked())
            fragment.loadMyRequests();
        else
            fragment.loadAccrualData();
    }
}
