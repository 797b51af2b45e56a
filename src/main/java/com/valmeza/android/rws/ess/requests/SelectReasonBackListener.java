/*
 * Back button handler for the accrual reason screen. A click goes through the screen's normal
 * back-press handling rather than finishing the screen directly.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;

class SelectReasonBackListener implements View.OnClickListener {
    final ESSSelectAccrualReasonActivity activity;

    SelectReasonBackListener(ESSSelectAccrualReasonActivity essSelectAccrualReasonActivity) {
        this.activity = essSelectAccrualReasonActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
