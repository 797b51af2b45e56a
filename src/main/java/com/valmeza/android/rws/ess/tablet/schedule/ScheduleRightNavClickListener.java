/*
 * Sends debounced taps on the schedule's right navigation view to the fragment's handler, so quick
 * repeated taps lead to a single call.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to
 * {@code ESSScheduleFragment.onRightNavClick()}.
 */
class ScheduleRightNavClickListener extends DebouncingOnClickListener {
  final ESSScheduleFragment$$ViewBinder binder;
  final ESSScheduleFragment fragment;

  ScheduleRightNavClickListener(final ESSScheduleFragment$$ViewBinder binder,
      final ESSScheduleFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    // Called only for accepted clicks; no view or position is passed, so the fragment's own state
    // decides where it moves.
    this.fragment.onRightNavClick();
  }
}
