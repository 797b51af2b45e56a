/*
 * Passes the store field's text to the swap shift fragment after each edit; only the after-edit
 * callback does any work, so the fragment gets the finished text once for every change.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.text.Editable;
import android.text.TextWatcher;

import butterknife.ButterKnife;

/**
 * Text watcher that forwards the edited text to
 * {@code ESSSwapShiftRequestFragment.onStoreTextChange(CharSequence)}.
 */
class SwapShiftStoreTextWatcher implements TextWatcher {
  final ESSSwapShiftRequestFragment$$ViewBinder binder;
  final ESSSwapShiftRequestFragment fragment;
  final ButterKnife.Finder finder;

  SwapShiftStoreTextWatcher(final ESSSwapShiftRequestFragment$$ViewBinder binder,
      final ESSSwapShiftRequestFragment fragment, final ButterKnife.Finder finder) {
    this.binder = binder;
    this.fragment = fragment;
    this.finder = finder;
  }

  /**
   * Left empty so the fragment never sees text in the middle of a change.
   */
  @Override
  public void onTextChanged(final CharSequence text, final int start, final int before,
      final int count) {
  }

  @Override
  public void beforeTextChanged(final CharSequence text, final int start, final int count,
      final int after) {
  }

  /**
   * castParam casts the Editable to the CharSequence that onStoreTextChange takes; its name and
   * index strings appear only in the error it throws when the cast fails, and then the fragment is
   * not called.
   */
  @Override
  public void afterTextChanged(final Editable editable) {
    this.fragment.onStoreTextChange((CharSequence)finder.castParam(editable, "afterTextChanged", 0, "onStoreTextChange", 0));
  }
}
