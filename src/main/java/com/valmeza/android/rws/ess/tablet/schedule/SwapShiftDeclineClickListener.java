/*
 * Forwards taps on the decline button to the swap shift request fragment; the debounced base class
 * keeps a quick double tap from calling the decline handler twice.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to
 * {@code ESSSwapShiftRequestFragment.onDeclineBtnClick()}.
 */
class SwapShiftDeclineClickListener extends DebouncingOnClickListener {
  final ESSSwapShiftRequestFragment$$ViewBinder binder;
  final ESSSwapShiftRequestFragment fragment;

  SwapShiftDeclineClickListener(final ESSSwapShiftRequestFragment$$ViewBinder binder,
      final ESSSwapShiftRequestFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    // Runs only for clicks the base class accepts; the view is dropped and no other argument is
    // passed.
    this.fragment.onDeclineBtnClick();
  }
}
