package com.valmeza.android.rws.ess.availibility;

import android.view.View;

/**
 * finish() ends the activity whatever the back handling did.
 */
class BackClickListener2 implements View.OnClickListener {
    final ESSSelectRotationValueActivity activity;

    BackClickListener2(ESSSelectRotationValueActivity selectRotationValueActivity) {
        activity = selectRotationValueActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        activity.finish();
    }
}
