/*
 * Sends taps on a bound view to the find-work activity's back handler; the debounced base class
 * keeps a quick burst of taps from reaching it more than once.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to
 * {@code ESSFindWorkActivity.onBackBtnClick()}.
 */
class FindWorkBackClickListener extends DebouncingOnClickListener {
  final ESSFindWorkActivity$$ViewBinder binder;
  final ESSFindWorkActivity activity;

  FindWorkBackClickListener(final ESSFindWorkActivity$$ViewBinder binder,
      final ESSFindWorkActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(final View view) {
    // Runs only for clicks the base class accepts; the tapped view is not passed on, and the
    // activity decides what back means.
    this.activity.onBackBtnClick();
  }
}
