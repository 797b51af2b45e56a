/*
 * Returns a string tapped in StringListAdapter as this screen's result; the activity puts it in
 * SELECTED_ITEM and finishes.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import com.valmeza.android.rws.ess.advancetimecard.adapters.StringListAdapter;

class StringSelectionListener implements StringListAdapter.OnStringListItemClickListener {
    StringSelectionListener(ESSTimeCardActionsCommonListActivity activity) {
        this.activity = activity;
    }

    final ESSTimeCardActionsCommonListActivity activity;

    @Override
    public void onItemClicked(String item) {
        activity.finishWithResult(item);
    }
}
