/*
 * Forwards debounced clicks from the find-work screen to the activity's option handler, so a burst
 * of quick taps reaches that handler once.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to
 * {@code ESSFindWorkActivity.onOptionClick()}.
 */
class FindWorkOptionClickListener extends DebouncingOnClickListener {
  final ESSFindWorkActivity$$ViewBinder binder;
  final ESSFindWorkActivity activity;

  FindWorkOptionClickListener(final ESSFindWorkActivity$$ViewBinder binder,
      final ESSFindWorkActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(final View view) {
    // Only clicks the base class lets through get here; nothing is kept between calls and the
    // tapped view is not forwarded.
    this.activity.onOptionClick();
  }
}
