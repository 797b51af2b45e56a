package com.valmeza.android.rws.ess.tablet.availability;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.BaseAdapter;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSCodeValueData;

/**
 * Filters the drop-down entries while the search text changes.
 */
class DropDownSearchTextWatcher implements TextWatcher {
    final DropDownFragment host;

    DropDownSearchTextWatcher(DropDownFragment host) {
        this.host = host;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String searchText = host.searchField.getText().toString();
        // The shared list is refilled in place and the adapter is told. The match is a
        // case-insensitive substring of each value, and blank text leaves the list empty.
        host.items.clear();
        if(!CommonUtils.isBlank(searchText)) {
            for (ESSCodeValueData cv : host.allItems) {
                if (cv.getValue().toLowerCase().contains(searchText.toLowerCase())) {
                    host.items.add(cv);
                }
            }
        }
        ((BaseAdapter) host.listView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
