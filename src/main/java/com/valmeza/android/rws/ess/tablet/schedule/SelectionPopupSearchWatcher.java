/*
 * Feeds the selection popup's search with the field's text after each edit; of the three watcher
 * callbacks only the after-edit one does any work, so the popup gets the finished text once for
 * every change.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.text.Editable;
import android.text.TextWatcher;

import butterknife.ButterKnife;

/**
 * Text watcher that forwards the edited text to {@code ESSSelectionPopup.onSearch(CharSequence)}.
 */
class SelectionPopupSearchWatcher implements TextWatcher {
  final ESSSelectionPopup$$ViewBinder binder;
  final ESSSelectionPopup popup;
  final ButterKnife.Finder finder;

  SelectionPopupSearchWatcher(final ESSSelectionPopup$$ViewBinder binder,
      final ESSSelectionPopup popup, final ButterKnife.Finder finder) {
    this.binder = binder;
    this.popup = popup;
    this.finder = finder;
  }

  /**
   * Kept empty: the search runs on the text after the edit, not while it is happening.
   */
  @Override
  public void onTextChanged(final CharSequence text, final int start, final int before,
      final int count) {
  }

  @Override
  public void beforeTextChanged(final CharSequence text, final int start, final int count,
      final int after) {
  }

  @Override
  public void afterTextChanged(final Editable editable) {
    // castParam casts the Editable to CharSequence for onSearch; the method names and positions
    // are used only in the error it raises when the cast fails.
    this.popup.onSearch((CharSequence)finder.castParam(editable, "afterTextChanged", 0, "onSearch", 0));
  }
}
