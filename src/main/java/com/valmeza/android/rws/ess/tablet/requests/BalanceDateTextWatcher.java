/*
 * Forwards each edit of a bound text field to the list fragment's onBalanceDateTextChange. The
 * ButterKnife finder casts the Editable to the CharSequence that method takes.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.text.Editable;
import android.text.TextWatcher;

import butterknife.ButterKnife;

class BalanceDateTextWatcher implements TextWatcher {
  final ButterKnife.Finder finder;

  final ESSRequestDisplayListFragment$$ViewBinder binder;

  final ESSRequestDisplayListFragment fragment;

  BalanceDateTextWatcher(ESSRequestDisplayListFragment$$ViewBinder viewBinder, ESSRequestDisplayListFragment target, ButterKnife.Finder viewFinder) {
    binder = viewBinder;
    fragment = target;
    finder = viewFinder;
  }

  public void afterTextChanged(Editable editable) {
    // Only afterTextChanged forwards the text, so the fragment sees the field's content once per
    // edit; the other two callbacks are empty.
    fragment.onBalanceDateTextChange((CharSequence)finder.castParam(editable, "afterTextChanged", 0, "onBalanceDateTextChange", 0));
  }

  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

  public void onTextChanged(CharSequence text, int start, int before, int count) {}
}
