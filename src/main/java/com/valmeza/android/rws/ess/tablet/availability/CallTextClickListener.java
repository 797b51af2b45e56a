/*
 * Debounced click handler that forwards each accepted click to onCallTextClick on the
 * hours-selection fragment. DebouncingOnClickListener routes clicks to doClick and drops rapid
 * repeats; binder is stored but not read here.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallTextClickListener extends DebouncingOnClickListener {
  final ESSAddAvailabilitySelectHoursFragment$$ViewBinder binder;
  final ESSAddAvailabilitySelectHoursFragment fragment;

  CallTextClickListener(ESSAddAvailabilitySelectHoursFragment$$ViewBinder binder, ESSAddAvailabilitySelectHoursFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCallTextClick();
  }
}
