/*
 * Routes taps to the schedule fragment's schedule-option handler, with the debounced base class
 * filtering out clicks that come in too quickly after the first.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to
 * {@code ESSScheduleFragment.onScheduleOptClick()}.
 */
class ScheduleOptionClickListener extends DebouncingOnClickListener {
  final ESSScheduleFragment$$ViewBinder binder;
  final ESSScheduleFragment fragment;

  ScheduleOptionClickListener(final ESSScheduleFragment$$ViewBinder binder,
      final ESSScheduleFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    // The base class calls this only for accepted clicks; the view is dropped and the fragment
    // gets no argument.
    this.fragment.onScheduleOptClick();
  }
}
