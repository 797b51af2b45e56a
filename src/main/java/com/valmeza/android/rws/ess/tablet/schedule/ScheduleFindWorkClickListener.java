/*
 * Routes taps to the schedule fragment's find-work handler, with the debounced base class dropping
 * repeat clicks that follow the first one too closely.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to
 * {@code ESSScheduleFragment.onFindWorkClick()}.
 */
class ScheduleFindWorkClickListener extends DebouncingOnClickListener {
  final ESSScheduleFragment$$ViewBinder binder;
  final ESSScheduleFragment fragment;

  ScheduleFindWorkClickListener(final ESSScheduleFragment$$ViewBinder binder,
      final ESSScheduleFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    // Reached only for clicks the base class accepts; the tapped view is not forwarded to the
    // fragment.
    this.fragment.onFindWorkClick();
  }
}
