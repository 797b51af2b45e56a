/*
 * Text watcher that filters ESSAddReason's reason list after each edit, passing the complete text.
 */
package com.valmeza.android.rws.ess.delegation;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the reason list of ESSAddReason by the typed text.
 */
class ReasonSearchWatcher implements TextWatcher {
    final ESSAddReason activity;

    ReasonSearchWatcher(ESSAddReason activity) {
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
        // Uses the field reasonAdapter rather than adapter, and has no null check, so it must be
        // set before typing starts.
        activity.reasonAdapter.getFilter().filter(s.toString());
    }
}
