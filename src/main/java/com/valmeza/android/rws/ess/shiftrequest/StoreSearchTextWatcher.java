package com.valmeza.android.rws.ess.shiftrequest;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the floater store list by unit name as the search text changes.
 */
class StoreSearchTextWatcher implements TextWatcher {
    final ESSSelectFloaterStoreActivity activity;

    StoreSearchTextWatcher(ESSSelectFloaterStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The list exists only once the stores have loaded; empty text restores the full list.
        if (activity.storeAdapter != null) {
            activity.storeAdapter.getFilter().filter(editable.toString());
        }
    }
}
