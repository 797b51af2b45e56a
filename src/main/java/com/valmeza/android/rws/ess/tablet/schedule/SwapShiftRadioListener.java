/*
 * Passes the radio button to the swap shift fragment's check handler whenever its checked state
 * changes, on checking as well as unchecking.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.ButterKnife;

/**
 * Forwards checked-state changes of a radio button to
 * {@code ESSSwapShiftRequestFragment.onCheckChanged(RadioButton)}.
 */
class SwapShiftRadioListener implements CompoundButton.OnCheckedChangeListener {
  final ESSSwapShiftRequestFragment$$ViewBinder binder;
  final ESSSwapShiftRequestFragment fragment;
  final ButterKnife.Finder finder;

  SwapShiftRadioListener(final ESSSwapShiftRequestFragment$$ViewBinder binder,
      final ESSSwapShiftRequestFragment fragment, final ButterKnife.Finder finder) {
    this.binder = binder;
    this.fragment = fragment;
    this.finder = finder;
  }

  @Override
  public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
    // The handler receives only the button, not isChecked, so it has to read the state itself;
    // castParam narrows the view to RadioButton and throws a descriptive error if it is some other
    // widget.
    this.fragment.onCheckChanged((RadioButton)finder.castParam(button, "onCheckedChanged", 0, "onCheckChanged", 0));
  }
}
