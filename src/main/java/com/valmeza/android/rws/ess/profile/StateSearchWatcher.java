/*
 * Narrows the state list of ESSSelectStateActivity as the user types, by passing the text to its
 * adapter's filter.
 */
package com.valmeza.android.rws.ess.profile;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the state list of ESSSelectStateActivity by the typed text.
 */
class StateSearchWatcher implements TextWatcher {
    final ESSSelectStateActivity activity;

    StateSearchWatcher(ESSSelectStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit passes the whole current text, not only the changed part.
        activity.adapter.getFilter().filter(s.toString());
    }
}
