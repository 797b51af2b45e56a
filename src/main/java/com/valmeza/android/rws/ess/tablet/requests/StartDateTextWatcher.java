/*
 * Forwards the start-date text to the add/edit request fragment each time an edit completes.
 * beforeTextChanged and onTextChanged are left empty, so only afterTextChanged triggers the
 * handler.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.text.Editable;
import android.text.TextWatcher;

import butterknife.ButterKnife;

class StartDateTextWatcher implements TextWatcher {
    final ESSAddEditRequestFragment fragment;
    final ButterKnife.Finder finder;
    final ESSAddEditRequestFragment$$ViewBinder binder;

    StartDateTextWatcher(ESSAddEditRequestFragment$$ViewBinder binder, ESSAddEditRequestFragment fragment, ButterKnife.Finder finder) {
                this.binder = binder;
                this.fragment = fragment;
                this.finder = finder;
            }

    @Override
    public void afterTextChanged(Editable editable) {
        // ButterKnife's Finder casts the Editable to the CharSequence the handler expects; the
        // method names and argument positions passed in only label the error raised when that cast
        // fails.
        CharSequence text = (CharSequence) finder.castParam(editable, "afterTextChanged", 0, "onStartDateTextChange", 0);
        fragment.onStartDateTextChange(text);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
