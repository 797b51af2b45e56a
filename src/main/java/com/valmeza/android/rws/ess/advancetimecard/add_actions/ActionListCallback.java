/*
 * Handles the reply to the server search started by
 * ESSTimeCardActionsCommonListActivity.loadActionItems. On success it stores the raw units in
 * ESSAddActionActivity.timeCodes. It then rebuilds the activity's filteredItems as sorted "id -
 * name" strings and has the activity install a new adapter over them.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import com.valmeza.android.rws.ess.advancetimecard.model.Unit;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.Collections;
import java.util.List;

class ActionListCallback extends ApiCallback<List<Unit>> {
    ActionListCallback(ESSTimeCardActionsCommonListActivity activity) {
        this.activity = activity;
    }

    final ESSTimeCardActionsCommonListActivity activity;

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(List<Unit> items) {
        ESSAddActionActivity.timeCodes = items;
        activity.filteredItems.clear();
        // An empty reply still clears the list and refreshes it, so results from an earlier search
        // disappear.
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                activity.filteredItems.add(items.get(i).getUnitId() + " - " + items.get(i).getUnitName());
            }
            // The sort is plain string order, so ids compare as text: "10 - A" sorts before "9 -
            // B".
            Collections.sort(activity.filteredItems);
        }
        activity.refreshAdapter();
    }
}
