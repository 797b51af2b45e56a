/*
 * Leaves the selector screen when its close view is tapped by running the activity's back-press
 * handling and then finishing it.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

class CloseSelectorClickListener implements View.OnClickListener {
    final ESSSelectorActivity activity;

    CloseSelectorClickListener(ESSSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        activity.finish();
    }
}
