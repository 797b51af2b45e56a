/*
 * Cancel button handler for the sign agreement screen; it finishes the activity and then also
 * calls its back handling.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

class SignAgreementCancelListener implements View.OnClickListener {
    final ESSTimecardSignAgreementActivity activity;

    SignAgreementCancelListener(ESSTimecardSignAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View V) {
        activity.finish();
        activity.onBackPressed();
    }
}
