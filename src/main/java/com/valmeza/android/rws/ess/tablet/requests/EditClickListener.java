/*
 * Sends debounced clicks on its view to the details fragment's onEditClick.
 * DebouncingOnClickListener makes a burst of rapid taps trigger the action once.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditClickListener extends DebouncingOnClickListener {
  final ESSRequestDetailsFragment$$ViewBinder binder;

  final ESSRequestDetailsFragment fragment;

  EditClickListener(ESSRequestDetailsFragment$$ViewBinder viewBinder, ESSRequestDetailsFragment target) {
    binder = viewBinder;
    fragment = target;
  }

  public void doClick(View view) {
    fragment.onEditClick();
  }
}
