/*
 * Forwards taps on the save button to the swap shift request fragment, and the debounced base
 * class keeps a burst of taps from calling the save handler more than once.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to
 * {@code ESSSwapShiftRequestFragment.onSaveBtnClick()}.
 */
class SwapShiftSaveClickListener extends DebouncingOnClickListener {
  final ESSSwapShiftRequestFragment$$ViewBinder binder;
  final ESSSwapShiftRequestFragment fragment;

  SwapShiftSaveClickListener(final ESSSwapShiftRequestFragment$$ViewBinder binder,
      final ESSSwapShiftRequestFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    // Called only for accepted clicks; the button view is not forwarded to the fragment.
    this.fragment.onSaveBtnClick();
  }
}
