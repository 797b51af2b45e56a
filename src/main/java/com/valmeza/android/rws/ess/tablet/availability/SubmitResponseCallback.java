/*
 * Reads the server's reply to an availability submission as a JSON object and chooses between a
 * message dialog and an alert. Only statusCode "1" goes to showMessageDialog; any other code, a
 * blank body or unparsable JSON goes to showAlert. Transport failures are only logged, and every
 * response path ends by closing the progress dialog.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.reflexisinc.reflexisess42.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubmitResponseCallback implements Callback<String> {
    final ESSAvailabilityCreatorPagerFragment fragment;

    SubmitResponseCallback(ESSAvailabilityCreatorPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        fragment.app.dismissProgressDialog();
        AppLog.error(ESSAvailabilityCreatorPagerFragment.TAG, t.getMessage());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!ApiUtils.handleResponseError(fragment.getActivity(), response)) {
            AppLog.info(ESSAvailabilityCreatorPagerFragment.TAG, response.body());
            try {
                // A blank body counts as a failed submission.
                if (CommonUtils.isBlank(response.body())) {
                    fragment.showAlert(fragment.getString(R.string.msg_title_information), fragment.getString(R.string.msg_base_submit_fail));
                } else {
                    JSONObject myResponse = new JSONObject(response.body());
                    // getString throws JSONException when a key is absent, so a missing statusCode
                    // or message ends in the catch; e.g. {"statusCode":"1"} with no message key
                    // still shows the failure alert.
                    if (myResponse.getString("statusCode") != null) {
                        String message = myResponse.getString("message");
                        // A server message takes priority over the built-in strings; e.g.
                        // statusCode "1" with message "Saved" shows a message dialog reading
                        // Saved, while "0" shows the same text as an alert.
                        if (!CommonUtils.isBlank(message)) {
                            if ("1".equals(myResponse.getString("statusCode"))) {
                                fragment.showMessageDialog(fragment.getString(R.string.msg_title_information), message);
                            } else {
                                fragment.showAlert(fragment.getString(R.string.msg_title_information), message);
                            }
                        } else if ("1".equals(myResponse.getString("statusCode"))) {
                            fragment.showMessageDialog(fragment.getString(R.string.msg_title_information), fragment.getString(R.string.msg_title_posted));
                        } else {
                            fragment.showAlert(fragment.getString(R.string.msg_title_information), fragment.getString(R.string.msg_base_submit_fail));
                        }
                    } else {
                        fragment.showAlert(fragment.getString(R.string.msg_title_information), fragment.getString(R.string.msg_base_submit_fail));
                    }
                }
            } catch (JSONException ex) {
                AppLog.error(ESSAvailabilityCreatorPagerFragment.TAG, ex);
                fragment.showAlert(fragment.getString(R.string.msg_title_information), fragment.getString(R.string.msg_base_submit_fail));
            }
        }
        // Reached after every onResponse branch, including responses whose errors
        // handleResponseError reported.
        fragment.app.dismissProgressDialog();
    }
}
