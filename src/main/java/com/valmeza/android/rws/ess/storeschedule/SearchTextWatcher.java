package com.valmeza.android.rws.ess.storeschedule;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the fragment's search text in step with the search field and redraws the list with it.
 */
class SearchTextWatcher implements TextWatcher {
    final StoreScheduleFragment fragment;

    SearchTextWatcher(StoreScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        fragment.searchText = editable.toString();
        fragment.refreshList();
    }
}
