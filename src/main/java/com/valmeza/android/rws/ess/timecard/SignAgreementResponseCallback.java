/*
 * Handles the sign agreement request's response. When the status code is "1" or "-1" it shows the
 * response message in an alert that finishes the activity. A null response or any other code does
 * nothing.
 */
package com.valmeza.android.rws.ess.timecard;

import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class SignAgreementResponseCallback extends ApiCallback<ESSStandardResponse> {
    final ESSTimecardSignAgreementActivity activity;

    SignAgreementResponseCallback(ESSTimecardSignAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        //Do nothing
    }

    @Override
    public void onSuccess(ESSStandardResponse essStandardResponse) {
        // The literal comes first in each equals call, so a null status code compares as false
        // instead of throwing.
        if (essStandardResponse != null && ("1".equals(essStandardResponse.getStatusCode()) ||
                "-1".equals(essStandardResponse.getStatusCode()))) {
            activity.showAlertAndFinish(activity.getString(R.string.R_1000000000206),
                    essStandardResponse.getMessage());
        }
    }
}
