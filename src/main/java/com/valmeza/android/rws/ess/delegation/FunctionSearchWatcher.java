/*
 * Text watcher that filters the function selector's adapter after each edit, passing the complete
 * text as a String.
 */
package com.valmeza.android.rws.ess.delegation;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the function list of ESSFunctionSelectorActivity by the typed text.
 */
class FunctionSearchWatcher implements TextWatcher {
    final ESSFunctionSelectorActivity activity;

    FunctionSearchWatcher(ESSFunctionSelectorActivity activity) {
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
        // There is no null check here, so the adapter must exist before the first text change or
        // filtering throws.
        activity.adapter.getFilter().filter(s.toString());
    }
}
