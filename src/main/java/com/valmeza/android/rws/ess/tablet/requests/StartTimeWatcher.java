/*
 * Passes every change of a bound text field to ESSAddEditRequestFragment.onStartTimeTextChange.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.text.Editable;
import android.text.TextWatcher;

class StartTimeWatcher implements TextWatcher {
    final ESSAddEditRequestFragment$$ViewBinder binder;
    final ESSAddEditRequestFragment fragment;

    StartTimeWatcher(ESSAddEditRequestFragment$$ViewBinder binder, ESSAddEditRequestFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // onTextChanged fires on each keystroke with the field's full current text, so the
        // fragment reacts to every change, not only to finished edits.
        this.fragment.onStartTimeTextChange(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
