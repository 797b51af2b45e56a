/*
 * Passes every change of a bound text field to ESSAddEditRequestFragment.onDurationTextChange.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.text.Editable;
import android.text.TextWatcher;

class DurationWatcher implements TextWatcher {
    final ESSAddEditRequestFragment$$ViewBinder binder;
    final ESSAddEditRequestFragment fragment;

    DurationWatcher(ESSAddEditRequestFragment$$ViewBinder binder, ESSAddEditRequestFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // onTextChanged fires on each keystroke with the field's full current text, so the
        // fragment reacts to every change, not only to finished edits.
        this.fragment.onDurationTextChange(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
