/*
 * Closes the store list screen when its home button is tapped, calling finish directly without the
 * activity's back handling.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.view.View;

class StoreListBackListener implements View.OnClickListener {

    final ESSStoreListActivity activity;

    StoreListBackListener(final ESSStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
