/*
 * Forwards taps on the swap-with control to the swap shift request fragment; the debounced base
 * class keeps quick repeat taps from calling the handler twice.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to
 * {@code ESSSwapShiftRequestFragment.onSwapWithClick()}.
 */
class SwapShiftSwapClickListener extends DebouncingOnClickListener {
  final ESSSwapShiftRequestFragment$$ViewBinder binder;
  final ESSSwapShiftRequestFragment fragment;

  SwapShiftSwapClickListener(final ESSSwapShiftRequestFragment$$ViewBinder binder,
      final ESSSwapShiftRequestFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    // Reached only for clicks the base class accepts; the tapped view is not passed to the
    // fragment.
    this.fragment.onSwapWithClick();
  }
}
