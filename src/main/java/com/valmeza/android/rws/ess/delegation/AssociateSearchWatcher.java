/*
 * Text watcher that filters the selector activity's adapter once each edit is complete, passing
 * the whole field text as a String.
 */
package com.valmeza.android.rws.ess.delegation;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the associate or profile list of ESSFunctionAssociateSelectorActivity by the typed text.
 */
class AssociateSearchWatcher implements TextWatcher {
    final ESSFunctionAssociateSelectorActivity activity;

    AssociateSearchWatcher(ESSFunctionAssociateSelectorActivity activity) {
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
        // Unlike the availability watchers, this has no null check. The adapter must be set before
        // any text changes, or this line throws.
        activity.adapter.getFilter().filter(s.toString());
    }
}
