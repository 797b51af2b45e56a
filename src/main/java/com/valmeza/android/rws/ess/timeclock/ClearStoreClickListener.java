/*
 * Forgets the remembered clock store, then calls the fragment's startGeoActivity, so a later store
 * search has no stored choice to match.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.Context;
import android.view.View;

import com.valmeza.android.rws.ess.core.ESSApplication;

class ClearStoreClickListener implements View.OnClickListener {
    final TimeClockFragment fragment;

    ClearStoreClickListener(TimeClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Clear whatever we remembered
        fragment.storePrefsEditor = ESSApplication.getInstance().getSharedPreferences("ClockStore", Context.MODE_PRIVATE).edit();
        fragment.storePrefsEditor.remove("SelectedStore");
        fragment.storePrefsEditor.remove("SelectedStoreName");
        fragment.storePrefsEditor.apply();

        fragment.startGeoActivity(9999);
    }
}
