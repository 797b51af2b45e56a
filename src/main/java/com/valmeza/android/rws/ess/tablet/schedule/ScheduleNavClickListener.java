/*
 * Passes each accepted click, together with the tapped view, to the schedule fragment's navigation
 * handler; the debounced base class drops rapid repeat taps.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards the clicked view to
 * {@code ESSScheduleFragment.onNavClick(View)}.
 */
class ScheduleNavClickListener extends DebouncingOnClickListener {
  final ESSScheduleFragment$$ViewBinder binder;
  final ESSScheduleFragment fragment;

  ScheduleNavClickListener(final ESSScheduleFragment$$ViewBinder binder,
      final ESSScheduleFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    // Unlike the no-argument handlers, this one gets the tapped view itself, so the fragment can
    // use it to tell which bound view fired.
    this.fragment.onNavClick(view);
  }
}
