/*
 * Picks the clock store from a Retrofit store-search response. A failed call or an empty list goes
 * back to postLocation. With one store, that store is used directly. With several, the store
 * remembered in ClockStore preferences is chosen if it is in the list; otherwise the first store
 * is saved. onStoreSelected then receives the choice, and applyTimeZone runs after every response
 * but not after a failure.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.Context;
import android.view.View;

import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao;
import com.valmeza.android.commons.CommonUtils;
import app.collections.CollectionUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StoreSearchCallback implements Callback<List<ESSStoreSearchDao>> {
    final TimeClockFragment fragment;

    StoreSearchCallback(TimeClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<List<ESSStoreSearchDao>> call, Throwable t) {
        fragment.postLocation();
    }

    @Override
    public void onResponse(Call<List<ESSStoreSearchDao>> call, Response<List<ESSStoreSearchDao>> response) {
        // An empty result, not only a network failure, sends the flow back to postLocation.
        if (CollectionUtil.isEmpty(response.body())) {
            // No store found for this location
            fragment.postLocation();
        } else {
            fragment.storeList = response.body();
            // selectedStore defaults to the first store and is replaced only by a remembered match
            // below.
            ESSStoreSearchDao selectedStore = response.body().get(0);
            if (response.body().size() == 1) {
                // Only one store found - use it
                fragment.storeListText.setVisibility(View.GONE);
                fragment.saveSelectedStore(response.body().get(0));
            } else {
                fragment.storeListText.setVisibility(View.VISIBLE);
                boolean matchFound = false;
                // Reads the id that ClearStoreClickListener removes; the empty default means
                // nothing is remembered.
                String storeId = ESSApplication.getInstance().getSharedPreferences("ClockStore", Context.MODE_PRIVATE).getString("SelectedStore", "");
                if (CommonUtils.isBlank(storeId)) {
                    // No store remembered - we will simply use the first one on the list
                    fragment.saveSelectedStore(response.body().get(0));
                } else {
                    // For example, with remembered id "12" and returned ids "7" and "12", the loop
                    // selects the second store.
                    for (ESSStoreSearchDao store : response.body()) {
                        if (store.getStoreId().equals(storeId)) {
                            // The remembered store is in the returned list
                            matchFound = true;
                            selectedStore = store;
                            break;
                        }
                    }
                    // When the remembered store matches, saveSelectedStore is not called again;
                    // only onStoreSelected receives it.
                    if (!matchFound) {
                        // Cached store not present now. Simply use the first one on the list
                        fragment.saveSelectedStore(response.body().get(0));
                    }
                }
            }
            fragment.onStoreSelected(selectedStore);
        }
        fragment.applyTimeZone();
    }
}
