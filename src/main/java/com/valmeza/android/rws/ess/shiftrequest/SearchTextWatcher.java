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
        // Text that CommonUtils.isBlank rejects is passed on as an empty query so the full list shows again.
        String query = activity.searchView.getText().toString();
        if (CommonUtils.isBlank(query))
            query = "";
        if ("SSC".equals(activity.selOp)) {
            // The unit list for floater version 2 filters through the adapter's Filter with
            // the query; other modes call filterContacts or filterAssociates with the query.
            if (activity.isFloater && activity.floaterVersion == 2) {
                if (editable != null)
                    activity.unitAdapter.getFilter().filter(query);
            } else
                activity.nonHomeContactAdapter.filterContacts(query);
        } else if ("SAC".equals(activity.selOp))
            activity.associateAdapter.filterAssociates(query);
    }
}
