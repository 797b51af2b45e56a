/*
 * Routes taps on the withdraw button to the shift details fragment, with the debounced base class
 * filtering out repeat clicks that come too fast after the first.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to
 * {@code ESSShiftDetailsFragment.onWithdrawBtnClick()}.
 */
class ShiftDetailsWithdrawClickListener extends DebouncingOnClickListener {
  final ESSShiftDetailsFragment$$ViewBinder binder;
  final ESSShiftDetailsFragment fragment;

  ShiftDetailsWithdrawClickListener(final ESSShiftDetailsFragment$$ViewBinder binder,
      final ESSShiftDetailsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    // Called only for accepted clicks; the fragment gets no argument and works from its own state.
    this.fragment.onWithdrawBtnClick();
  }
}
