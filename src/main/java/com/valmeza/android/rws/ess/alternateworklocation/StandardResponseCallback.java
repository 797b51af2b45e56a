/*
 * Turns the ESSStandardResponse of an edit-screen request into a dialog on
 * ESSEditAlternateWorkLocationRequestActivity under one common title. Status codes "1" and "-1" go
 * through showMessage, which uses the server's message when it is not blank. A null response or
 * any other code goes through showAlert with a fixed text.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class StandardResponseCallback extends ApiCallback<ESSStandardResponse> {
    final ESSEditAlternateWorkLocationRequestActivity activity;

    StandardResponseCallback(ESSEditAlternateWorkLocationRequestActivity essEditAlternateWorkLocationRequestActivity) {
        super();
        this.activity = essEditAlternateWorkLocationRequestActivity;
    }

    /**
     * Nothing is shown when the call starts.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ESSStandardResponse response) {
        if (response == null) {
            activity.showAlert(activity.getString(R.string.R_1000000000929), activity.getString(R.string.R_1000000000945));
        } else if ("1".equals(response.getStatusCode()) || "-1".equals(response.getStatusCode())) {
            if (CommonUtils.isBlank(response.getMessage())) {
                activity.showMessage(activity.getString(R.string.R_1000000000929), "1".equals(response.getStatusCode()) ? activity.getString(R.string.R_1000000000944) : activity.getString(R.string.R_1000000000945));
            } else {
                activity.showMessage(activity.getString(R.string.R_1000000000929), response.getMessage());
            }
        } else {
            activity.showAlert(activity.getString(R.string.R_1000000000929), activity.getString(R.string.R_1000000000945));
        }
    }
}
