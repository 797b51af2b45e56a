/*
 * Tells SwipeRefreshLayout whether DelegationFragment's list can still scroll up, so the
 * pull-to-refresh gesture starts only at the top of the list.
 */
package com.valmeza.android.rws.ess.delegation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class ListScrollUpCallback implements SwipeRefreshLayout.OnChildScrollUpCallback {
    final DelegationFragment fragment;

    ListScrollUpCallback(DelegationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
        // Direction -1 checks upward scrolling; when there is no RecyclerView yet, returning false
        // lets a refresh start.
        return fragment.recyclerView != null ? fragment.recyclerView.canScrollVertically(-1) : false;
    }
}
