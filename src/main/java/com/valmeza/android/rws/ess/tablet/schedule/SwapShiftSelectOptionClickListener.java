/*
 * Forwards a debounced click to ESSSwapShiftRequestFragment.onSelectOptionClick along with the
 * tapped view. DebouncingOnClickListener drops rapid repeat taps, and the binder is stored beside
 * the fragment.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwapShiftSelectOptionClickListener extends DebouncingOnClickListener {
  final ESSSwapShiftRequestFragment fragment;
  
  final ESSSwapShiftRequestFragment$$ViewBinder binder;
  
  SwapShiftSelectOptionClickListener(ESSSwapShiftRequestFragment$$ViewBinder binder, ESSSwapShiftRequestFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view) {
    this.fragment.onSelectOptionClick(view);
  }
}
