/*
 * Sends debounced taps on the schedule's left navigation view to the fragment's handler, so rapid
 * repeat taps result in one call.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to
 * {@code ESSScheduleFragment.onLeftNavClick()}.
 */
class ScheduleLeftNavClickListener extends DebouncingOnClickListener {
  final ESSScheduleFragment$$ViewBinder binder;
  final ESSScheduleFragment fragment;

  ScheduleLeftNavClickListener(final ESSScheduleFragment$$ViewBinder binder,
      final ESSScheduleFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    // Called only for accepted clicks; the fragment gets no view or position, so its own state
    // decides where it moves.
    this.fragment.onLeftNavClick();
  }
}
