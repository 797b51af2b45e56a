/*
 * Tells the fragment's SwipeRefreshLayout whether its list can still scroll up, so a pull-down
 * starts a refresh only once the list is at its top.
 */
package com.valmeza.android.rws.ess.storeschedule;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class ChildScrollUpCallback implements SwipeRefreshLayout.OnChildScrollUpCallback {
  final StoreScheduleFragment fragment;

  ChildScrollUpCallback(StoreScheduleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean canChildScrollUp(@NonNull SwipeRefreshLayout paramSwipeRefreshLayout, @Nullable View paramView) {
    // Direction -1 means upward; with no list yet it returns false, which lets the refresh gesture
    // proceed.
    return (this.fragment.recyclerView != null) ? this.fragment.recyclerView.canScrollVertically(-1) : false;
  }
}
