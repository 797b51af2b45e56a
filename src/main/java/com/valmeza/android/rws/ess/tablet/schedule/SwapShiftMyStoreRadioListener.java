/*
 * Hands a radio button to the swap shift fragment's check handler every time its checked state
 * flips, whether it became checked or unchecked.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.ButterKnife;

/**
 * Forwards checked-state changes of a radio button to
 * {@code ESSSwapShiftRequestFragment.onCheckChanged(RadioButton)}.
 */
class SwapShiftMyStoreRadioListener implements CompoundButton.OnCheckedChangeListener {
  final ESSSwapShiftRequestFragment$$ViewBinder binder;
  final ESSSwapShiftRequestFragment fragment;
  final ButterKnife.Finder finder;

  SwapShiftMyStoreRadioListener(final ESSSwapShiftRequestFragment$$ViewBinder binder,
      final ESSSwapShiftRequestFragment fragment, final ButterKnife.Finder finder) {
    this.binder = binder;
    this.fragment = fragment;
    this.finder = finder;
  }

  @Override
  public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
    // isChecked is not passed on, so the handler has to read the button's state itself; castParam
    // narrows the CompoundButton to RadioButton and fails with an error naming both methods if the
    // view is another kind.
    this.fragment.onCheckChanged((RadioButton)finder.castParam(button, "onCheckedChanged", 0, "onCheckChanged", 0));
  }
}
