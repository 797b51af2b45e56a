/*
 * Forwards taps on the update button to the shift details fragment, and the debounced base class
 * keeps quick repeated taps from calling the update handler twice.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to
 * {@code ESSShiftDetailsFragment.onUpdateBtnClick()}.
 */
class ShiftDetailsUpdateClickListener extends DebouncingOnClickListener {
  final ESSShiftDetailsFragment$$ViewBinder binder;
  final ESSShiftDetailsFragment fragment;

  ShiftDetailsUpdateClickListener(final ESSShiftDetailsFragment$$ViewBinder binder,
      final ESSShiftDetailsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    // Reached only for clicks the base class accepts; the button view is not passed on.
    this.fragment.onUpdateBtnClick();
  }
}
