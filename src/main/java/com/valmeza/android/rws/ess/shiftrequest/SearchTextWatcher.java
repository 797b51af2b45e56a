package com.valmeza.android.rws.ess.shiftrequest;

import android.text.Editable;
import android.text.TextWatcher;

import com.valmeza.android.commons.CommonUtils;

class SearchTextWatcher implements TextWatcher {
    final ESSSelectorActivity activity;

    SearchTextWatcher(ESSSelectorActivity activity) {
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
        // Text that CommonUtils.isBlank rejects triggers no filter call at all.
        if (!CommonUtils.isBlank(activity.searchView.getText().toString())) {
            if ("SSC".equals(activity.selOp)) {
                // The unit list for floater version 2 filters through the adapter's Filter with
                // the edited text; other modes call filterContacts or filterAssociates with the search view's text.
                if (activity.isFloater && activity.floaterVersion == 2) {
                    if (editable != null)
                        activity.unitAdapter.getFilter().filter(editable.toString());
                } else
                    activity.nonHomeContactAdapter.filterContacts(activity.searchView.getText().toString());
            } else if ("SAC".equals(activity.selOp))
                activity.associateAdapter.filterAssociates(activity.searchView.getText().toString());
        }
    }
}
