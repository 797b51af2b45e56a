/*
 * Passes the associate field's text to the swap shift fragment after every edit; the before and
 * during callbacks do nothing, so the fragment sees each change once, after it is in place.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.text.Editable;
import android.text.TextWatcher;

import butterknife.ButterKnife;

/**
 * Text watcher that forwards the edited text to
 * {@code ESSSwapShiftRequestFragment.onAssociateTextChange(CharSequence)}.
 */
class SwapShiftAssociateTextWatcher implements TextWatcher {
  final ESSSwapShiftRequestFragment$$ViewBinder binder;
  final ESSSwapShiftRequestFragment fragment;
  final ButterKnife.Finder finder;

  SwapShiftAssociateTextWatcher(final ESSSwapShiftRequestFragment$$ViewBinder binder,
      final ESSSwapShiftRequestFragment fragment, final ButterKnife.Finder finder) {
    this.binder = binder;
    this.fragment = fragment;
    this.finder = finder;
  }

  /**
   * Left empty so the handler never runs on text that is still being changed.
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
   * castParam narrows the Editable to the CharSequence that onAssociateTextChange takes; the name
   * and index strings only fill its error message if the cast fails, which would throw instead of
   * calling the fragment.
   */
  @Override
  public void afterTextChanged(final Editable editable) {
    this.fragment.onAssociateTextChange((CharSequence)finder.castParam(editable, "afterTextChanged", 0, "onAssociateTextChange", 0));
  }
}
