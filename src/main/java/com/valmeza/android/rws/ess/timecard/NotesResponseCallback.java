/*
 * Handles the standard response of a timecard notes request. onStart shows an alert, and a
 * response whose standard message is not blank raises an error dialog. A null response shows a
 * separate alert.
 */
package com.valmeza.android.rws.ess.timecard;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class NotesResponseCallback extends ApiCallback<ESSStandardResponse> {
    final ESSAddTimecardNotesActivity activity;

    NotesResponseCallback(ESSAddTimecardNotesActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onStart() {
        // Shown when the request starts, before any response arrives.
        activity.showAlert(activity.getString(R.string.R_1000000000417),
                activity.getString(R.string.R_1000000000997));
    }

    @Override
    public void onSuccess(ESSStandardResponse essStandardResponse) {
        if (essStandardResponse != null) {
            // The error dialog appears only when ApiUtils yields a non-blank message, but the
            // dialog shows the response's own getMessage rather than that returned string.
            if (!CommonUtils.isBlank(
                    ApiUtils.getStandardResponseMessage(activity,
                            activity.getString(R.string.R_1000000000234),
                            essStandardResponse))) {
                activity.showErrorDialog(
                        activity.getResources().getString(R.string.R_1000000000682),
                        essStandardResponse.getMessage());
            }
        } else {
            // A null response uses the same title resource as onStart with a different message
            // resource.
            activity.showAlert(activity.getString(R.string.R_1000000000417),
                    activity.getString(R.string.R_1000000000686));
        }
    }
}
