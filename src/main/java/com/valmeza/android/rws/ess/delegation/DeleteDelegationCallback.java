/*
 * Uses the same flow as saving, with delete-specific strings. A non-blank message from the
 * response is shown and the activity then goes back. A null response gives an error alert with no
 * navigation.
 */
package com.valmeza.android.rws.ess.delegation;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

/**
 * Reports the outcome of a delete to the user through an alert.
 */
class DeleteDelegationCallback extends ApiCallback<ESSStandardResponse> {
    final ESSAddEditDelegationActivity activity;

    DeleteDelegationCallback(ESSAddEditDelegationActivity context) {
        activity = context;
    }

    @Override
    public void onSuccess(ESSStandardResponse response) {
        if(response != null){
            // A blank extracted message leaves the user on the screen with no alert. So a response
            // only leads back when the message pulled from it is non-blank.
            String responseStr = ApiUtils.getStandardResponseMessage(activity,
                    activity.getResources().getString(R.string.R_1000000000147), response);
            if (!CommonUtils.isBlank(responseStr)){
                activity.showAlertAndGoBack(activity.getResources().getString(R.string.R_1000000000147),
                        responseStr);
            }
        } else {
            activity.showAlert(activity.getString(R.string.R_1000000000417),
                    activity.getString(R.string.R_1000000000831));
        }
    }

    @Override
    public void onStart() {

    }
}
