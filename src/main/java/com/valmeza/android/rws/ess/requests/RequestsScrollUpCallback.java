/*
 * Tells SwipeRefreshLayout whether the request list can still scroll up, so pull-to-refresh only
 * starts when the list is at its top.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RequestsScrollUpCallback implements SwipeRefreshLayout.OnChildScrollUpCallback {

    final RequestListFragment fragment;

    RequestsScrollUpCallback(RequestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
        // canScrollVertically(-1) checks upward scrolling. With no list yet it returns false,
        // which leaves refresh enabled.
        return fragment.requestList != null && fragment.requestList.canScrollVertically(-1);
    }
}
