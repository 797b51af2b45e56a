/*
 * Sends debounced clicks on a bound view to the find-work activity's week handler, so quick
 * repeated taps end up as a single call.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to
 * {@code ESSFindWorkActivity.onWeekClick()}.
 */
class FindWorkWeekClickListener extends DebouncingOnClickListener {
  final ESSFindWorkActivity$$ViewBinder binder;
  final ESSFindWorkActivity activity;

  FindWorkWeekClickListener(final ESSFindWorkActivity$$ViewBinder binder,
      final ESSFindWorkActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(final View view) {
    // Only accepted clicks arrive here; the view is dropped and the activity's own state decides
    // what the week click does.
    this.activity.onWeekClick();
  }
}
