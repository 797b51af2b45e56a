/*
 * Receives selection changes from AlternateStoreAdapter and puts the latest set of selected store
 * ids into the activity's filteredStores, which the Next button and the save callback later read.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.valmeza.android.rws.ess.shiftrequest.adapter.AlternateStoreAdapter;

import java.util.HashSet;

class StoreSelectionCallback implements AlternateStoreAdapter.UnitSelectionListener {
    final StoresLoadedCallback owner;

    StoreSelectionCallback(StoresLoadedCallback storesloadedcallback)
    {
        owner = storesloadedcallback;
    }

    @Override
    public void onSelectionChanged(HashSet<String> hashset)
    {
        // A null set is ignored, so the previous selection stays in place.
        if(hashset != null)
        {
            owner.activity.filteredStores = new HashSet();
            owner.activity.filteredStores = hashset;
        }
    }
}
