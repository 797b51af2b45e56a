/*
 * Text watcher that sends each change in the search text to the reason activity's adapter filter,
 * so the list narrows as the user types.
 */
package com.valmeza.android.rws.ess.availibility;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the reason list by the text typed in the search field.
 */
class ReasonSearchWatcher implements TextWatcher {
    final ESSAddAvailReasonActivity activity;

    ReasonSearchWatcher(ESSAddAvailReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Changes made before the activity sets its adapter are dropped. The next change then
        // filters on the full current text, so nothing is lost.
        if (activity.adapter != null) {
            activity.adapter.getFilter().filter(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
