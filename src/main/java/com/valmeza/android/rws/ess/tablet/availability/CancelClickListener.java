/*
 * Debounced click handler that forwards each accepted click to onCancelClick on the
 * hours-selection fragment. DebouncingOnClickListener routes clicks to doClick and drops rapid
 * repeats; binder is stored but not read here.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  final ESSAddAvailabilitySelectHoursFragment$$ViewBinder binder;
  final ESSAddAvailabilitySelectHoursFragment fragment;

  CancelClickListener(ESSAddAvailabilitySelectHoursFragment$$ViewBinder binder, ESSAddAvailabilitySelectHoursFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCancelClick();
  }
}
