/*
 * Click handler that forwards a view click to the select-state activity's onBackPressed, so the
 * on-screen control acts the same as the system back action.
 */
package com.valmeza.android.rws.ess.profile;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

    final ESSSelectStateActivity activity;

    BackButtonListener(ESSSelectStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
