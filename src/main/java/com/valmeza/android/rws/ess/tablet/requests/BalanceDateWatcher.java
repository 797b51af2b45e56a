/*
 * Passes each completed edit of a bound text field to
 * ESSRequestPaneHolderFragment.onBalanceDateTextChange, casting the Editable to a CharSequence
 * through the ButterKnife finder.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.text.Editable;
import android.text.TextWatcher;

import butterknife.ButterKnife;

class BalanceDateWatcher implements TextWatcher {
    final ESSRequestPaneHolderFragment$$ViewBinder binder;
    final ESSRequestPaneHolderFragment fragment;
    final ButterKnife.Finder finder;

    BalanceDateWatcher(ESSRequestPaneHolderFragment$$ViewBinder binder, ESSRequestPaneHolderFragment fragment, ButterKnife.Finder finder) {
        this.binder = binder;
        this.fragment = fragment;
        this.finder = finder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only afterTextChanged reports, so the fragment gets the settled text once per edit.
        // castParam is told the listener and target method names, with parameter index 0 on each
        // side.
        this.fragment.onBalanceDateTextChange((CharSequence) this.finder.castParam(editable, "afterTextChanged", 0, "onBalanceDateTextChange", 0));
    }
}
