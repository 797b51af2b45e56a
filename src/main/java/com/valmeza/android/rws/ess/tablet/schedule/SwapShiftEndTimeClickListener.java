/*
 * Forwards a debounced click to ESSSwapShiftRequestFragment.onEndTimeClick without passing the
 * view. DebouncingOnClickListener drops rapid repeat taps, and the binder is stored beside the
 * fragment.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwapShiftEndTimeClickListener extends DebouncingOnClickListener {
  final ESSSwapShiftRequestFragment fragment;
  
  final ESSSwapShiftRequestFragment$$ViewBinder binder;
  
  SwapShiftEndTimeClickListener(ESSSwapShiftRequestFragment$$ViewBinder binder, ESSSwapShiftRequestFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view) {
    this.fragment.onEndTimeClick();
  }
}
