/*
 * Click handler that calls onBackPressed on the owning conflict activity for any tap, regardless
 * of which view was clicked.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final ESSRequestConflictActivity activity;

    BackPressClickListener(ESSRequestConflictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
