/*
 * Decides whether the store schedule screen can go on, from a map of keys to flags returned by an
 * API call. The entry for the screen's unitId is stored in dataLoaded. If that entry is true,
 * schedule status loading continues; otherwise the list is hidden and a message is shown.
 */
package com.valmeza.android.rws.ess.storeschedule;

import android.view.View;

import app.collections.CollectionUtil;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import java.util.Map;

class StoreScheduleMapCallback extends ApiCallback<Map<String, Boolean>> {
    final StoreScheduleFragment screen;

    StoreScheduleMapCallback(StoreScheduleFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(Map<String, Boolean> result) {

        if (!CollectionUtil.isEmptyMap(result)) {
            // A missing key or a null value gives false, because Boolean.TRUE.equals takes null
            // without unboxing it.
            screen.dataLoaded = Boolean.TRUE.equals(result.get(screen.unitId));
            if (screen.dataLoaded) {
                screen.loadScheduleStatus();
            } else {
                screen.recyclerView.setVisibility(View.GONE);
                screen.emptyView.setVisibility(View.VISIBLE);
                screen.emptyView.setText(screen.getString(R.string.R_1000000000463));
            }
        } else {
            // An empty result, as judged by CollectionUtil.isEmptyMap, shows a different message
            // from the unit-not-loaded case above.
            screen.recyclerView.setVisibility(View.GONE);
            screen.emptyView.setVisibility(View.VISIBLE);
            screen.emptyView.setText(screen.getString(R.string.R_1000000000464));
        }
    }

    @Override
    public void onStart() {

    }
}
