/*
 * Submit button handler that starts signing by calling signAgreement on the sign agreement
 * activity.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

class SignAgreementSubmitListener implements View.OnClickListener {
    final ESSTimecardSignAgreementActivity activity;

    SignAgreementSubmitListener(ESSTimecardSignAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View V) {
        activity.signAgreement();
    }
}
