/*
 * Forwards taps on the schedule's date header to the schedule fragment's handler, and the
 * debounced base class stops a quick double tap from calling it twice.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to
 * {@code ESSScheduleFragment.onDateHeaderClick()}.
 */
class ScheduleDateHeaderClickListener extends DebouncingOnClickListener {
  final ESSScheduleFragment$$ViewBinder binder;
  final ESSScheduleFragment fragment;

  ScheduleDateHeaderClickListener(final ESSScheduleFragment$$ViewBinder binder,
      final ESSScheduleFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    // The base class calls this only for accepted clicks; no argument is passed, so the fragment
    // acts on its own state.
    this.fragment.onDateHeaderClick();
  }
}
