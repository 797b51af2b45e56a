package com.valmeza.android.rws.ess.timeclock;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the store list on every edit of the search field.
 */
class StoreSearchTextWatcher implements TextWatcher {
    final ESSStoreListActivity activity;

    StoreSearchTextWatcher(ESSStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No adapter exists when the screen opened without stores.
        if (activity.adapter != null) {
            activity.adapter.filter(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
