/*
 * Back-button handler for the rotation picker: it runs the activity's back handling and then
 * finishes the activity.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

/**
 * finish() ends the activity whatever the back handling did.
 */
class SelectRotationBackClickListener implements View.OnClickListener {
    final ESSSelectRotationValueActivity activity;

    SelectRotationBackClickListener(ESSSelectRotationValueActivity selectRotationValueActivity) {
        activity = selectRotationValueActivity;
    }

    @Override
    public void onClick(View v) {
        // Runs first, so any back handling the activity defines takes place before finish is
        // called.
        activity.onBackPressed();
        activity.finish();
    }
}
