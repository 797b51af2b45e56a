/*
 * On click, runs the held activity's back-press handling and then calls finish on that same
 * activity.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final ESSNotesAuditExpandActivity activity;

    BackButtonListener(ESSNotesAuditExpandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        activity.finish();
    }
}
