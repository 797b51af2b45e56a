/*
 * Passes a radio button to the swap shift fragment's check handler on every checked-state change,
 * both when it turns on and when it turns off.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.ButterKnife;

/**
 * Forwards checked-state changes of a radio button to
 * {@code ESSSwapShiftRequestFragment.onCheckChanged(RadioButton)}.
 */
class SwapShiftNearByStoreRadioListener implements CompoundButton.OnCheckedChangeListener {
  final ESSSwapShiftRequestFragment$$ViewBinder binder;
  final ESSSwapShiftRequestFragment fragment;
  final ButterKnife.Finder finder;

  SwapShiftNearByStoreRadioListener(final ESSSwapShiftRequestFragment$$ViewBinder binder,
      final ESSSwapShiftRequestFragment fragment, final ButterKnife.Finder finder) {
    this.binder = binder;
    this.fragment = fragment;
    this.finder = finder;
  }

  @Override
  public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
    // The boolean is dropped, so the fragment reads the state from the button; castParam narrows
    // the CompoundButton to RadioButton and throws with a message naming both methods if the cast
    // fails.
    this.fragment.onCheckChanged((RadioButton)finder.castParam(button, "onCheckedChanged", 0, "onCheckChanged", 0));
  }
}
