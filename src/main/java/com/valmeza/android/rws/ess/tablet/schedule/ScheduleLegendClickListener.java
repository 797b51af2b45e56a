/*
 * Forwards taps on the legend button to the schedule fragment, and the debounced base class keeps
 * a burst of taps from calling the handler more than once.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to
 * {@code ESSScheduleFragment.onLegendBtnClick()}.
 */
class ScheduleLegendClickListener extends DebouncingOnClickListener {
  final ESSScheduleFragment$$ViewBinder binder;
  final ESSScheduleFragment fragment;

  ScheduleLegendClickListener(final ESSScheduleFragment$$ViewBinder binder,
      final ESSScheduleFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    // Runs only for clicks the base class lets through; the button view is not passed on.
    this.fragment.onLegendBtnClick();
  }
}
