/*
 * Routes taps to the find-work activity's previous-week handler; the debounced base class filters
 * out repeat clicks that come in too fast after the first one.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to
 * {@code ESSFindWorkActivity.onPrevWeekClick()}.
 */
class FindWorkPrevWeekClickListener extends DebouncingOnClickListener {
  final ESSFindWorkActivity$$ViewBinder binder;
  final ESSFindWorkActivity activity;

  FindWorkPrevWeekClickListener(final ESSFindWorkActivity$$ViewBinder binder,
      final ESSFindWorkActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(final View view) {
    // Called by the base class only for accepted clicks; the tapped view plays no part, so the
    // result depends only on the activity.
    this.activity.onPrevWeekClick();
  }
}
