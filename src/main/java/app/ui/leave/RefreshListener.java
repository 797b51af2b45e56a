package app.ui.leave;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * On swipe, the spinner is stopped at once and the reason-code-then-balance chain is rerun, so no
 * spinner shows while the data loads.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final LeaveBalanceFragment fragment;

    RefreshListener(LeaveBalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.fetchReasonCodes();
    }
}
