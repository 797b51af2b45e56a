/*
 * Forwards taps on the schedule share control to the fragment's share handler; the debounced base
 * class keeps a quick double tap from starting it twice.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to
 * {@code ESSScheduleFragment.onSchShareClick()}.
 */
class ScheduleShareClickListener extends DebouncingOnClickListener {
  final ESSScheduleFragment$$ViewBinder binder;
  final ESSScheduleFragment fragment;

  ScheduleShareClickListener(final ESSScheduleFragment$$ViewBinder binder,
      final ESSScheduleFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    // Runs only for clicks the base class accepts; the tapped view is not forwarded.
    this.fragment.onSchShareClick();
  }
}
