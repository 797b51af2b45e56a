/*
 * A text watcher that holds the board fragment; every finished edit of the watched text calls the
 * fragment's loadAccrualData. The before-change and on-change callbacks do nothing.
 */
package com.valmeza.android.rws.ess.requests;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reloads the balances whenever the board's date header changes.
 */
class InputTextWatcher implements TextWatcher {
    final AccrualRequestBoardFragment fragment;

    InputTextWatcher(AccrualRequestBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs once per change, so each separate setText on the header triggers its own load.
        fragment.loadAccrualData();
    }
}
