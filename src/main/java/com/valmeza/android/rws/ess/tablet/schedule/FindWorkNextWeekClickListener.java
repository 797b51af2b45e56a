/*
 * Routes taps to the find-work activity's next-week handler, with the debounced base class
 * dropping rapid repeat clicks so one burst moves on once.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to
 * {@code ESSFindWorkActivity.onNextWeekClick()}.
 */
class FindWorkNextWeekClickListener extends DebouncingOnClickListener {
  final ESSFindWorkActivity$$ViewBinder binder;
  final ESSFindWorkActivity activity;

  FindWorkNextWeekClickListener(final ESSFindWorkActivity$$ViewBinder binder,
      final ESSFindWorkActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(final View view) {
    // The base class calls this only for accepted clicks; the view argument is ignored, so any
    // view bound to this listener acts the same way.
    this.activity.onNextWeekClick();
  }
}
