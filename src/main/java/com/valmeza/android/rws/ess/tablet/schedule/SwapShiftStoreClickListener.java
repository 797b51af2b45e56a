/*
 * Routes taps on the store selector to the swap shift request fragment, with the debounced base
 * class dropping repeat clicks that arrive too soon after the first.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to
 * {@code ESSSwapShiftRequestFragment.onSelectStoreClick()}.
 */
class SwapShiftStoreClickListener extends DebouncingOnClickListener {
  final ESSSwapShiftRequestFragment$$ViewBinder binder;
  final ESSSwapShiftRequestFragment fragment;

  SwapShiftStoreClickListener(final ESSSwapShiftRequestFragment$$ViewBinder binder,
      final ESSSwapShiftRequestFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    // Runs only for clicks the base class lets through; the fragment gets no argument and works
    // from its own state.
    this.fragment.onSelectStoreClick();
  }
}
