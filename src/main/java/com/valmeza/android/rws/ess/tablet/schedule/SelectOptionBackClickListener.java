/*
 * Routes taps to the select-option fragment's back handler, with the debounced base class dropping
 * repeat clicks that arrive too soon after the first.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to
 * {@code ESSSelectOptionFragment.onBackBtnClick()}.
 */
class SelectOptionBackClickListener extends DebouncingOnClickListener {
  final ESSSelectOptionFragment$$ViewBinder binder;
  final ESSSelectOptionFragment fragment;

  SelectOptionBackClickListener(final ESSSelectOptionFragment$$ViewBinder binder,
      final ESSSelectOptionFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    // The base class calls this only for accepted clicks; no view is passed, so the fragment's own
    // state decides what happens on back.
    this.fragment.onBackBtnClick();
  }
}
