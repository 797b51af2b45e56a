/*
 * Sends debounced clicks on its view to the list fragment's onMenuNavClick.
 * DebouncingOnClickListener makes a burst of rapid taps trigger the action once.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MenuNavClickListener extends DebouncingOnClickListener {
  final ESSRequestDisplayListFragment$$ViewBinder binder;

  final ESSRequestDisplayListFragment fragment;

  MenuNavClickListener(ESSRequestDisplayListFragment$$ViewBinder viewBinder, ESSRequestDisplayListFragment target) {
    binder = viewBinder;
    fragment = target;
  }

  public void doClick(View view) {
    fragment.onMenuNavClick();
  }
}
