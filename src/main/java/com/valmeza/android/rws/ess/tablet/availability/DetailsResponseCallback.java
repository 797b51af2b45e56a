/*
 * Retrofit callback that turns the availability details reply into a dialog on the held fragment.
 * A failed call is only logged. Otherwise the reply is parsed for statusCode and message: status
 * "1" leads to a message dialog and any other status to an alert. The progress dialog is dismissed
 * on both paths.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.reflexisinc.reflexisess42.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DetailsResponseCallback implements Callback<String>{
    final ESSAvailabilityDetailsFragment fragment;

    DetailsResponseCallback(ESSAvailabilityDetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // On a network or conversion failure, nothing is shown to the user; only the throwable's
        // message is logged.
        fragment.app.dismissProgressDialog();
        AppLog.error(ESSAvailabilityDetailsFragment.logTag, t.getMessage());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Parsing happens only when handleResponseError returns false; otherwise the reply is
        // skipped and just the progress dialog closes.
        if (!ApiUtils.handleResponseError(fragment.getActivity(), response)) {
            AppLog.info(ESSAvailabilityDetailsFragment.logTag, response.body().toString());
            try {
                JSONObject response_o = new JSONObject(response.body());
                if (response_o.getString("statusCode") != null) {
                    String message = response_o.getString("message");
                    // A non-blank server message is shown as is. A blank one falls back to string
                    // resources chosen by status; for example {"statusCode":"1","message":""}
                    // gives a message dialog with R_1000000000434.
                    if(!CommonUtils.isBlank(message)) {
                        if("1".equals(response_o.getString("statusCode"))) {
                            fragment.showMessageDialog(fragment.getString(R.string.R_1000000000433), message);
                        }
                        else {
                            fragment.showAlert(fragment.getString(R.string.R_1000000000433), message);
                        }
                    }
                    else {
                        if("1".equals(response_o.getString("statusCode")))
                            fragment.showMessageDialog(fragment.getString(R.string.R_1000000000433), fragment.getString(R.string.R_1000000000434));
                        else
                            fragment.showAlert(fragment.getString(R.string.R_1000000000433), fragment.getString(R.string.R_1000000000431));
                    }
                }
                else {
                    fragment.showAlert(fragment.getString(R.string.R_1000000000433), fragment.getString(R.string.R_1000000000431));
                }

            } catch (JSONException e) {
                // A body that is not JSON, or that lacks the statusCode or message key, throws
                // from getString and ends in the generic alert.
                AppLog.error(ESSAvailabilityDetailsFragment.logTag, e);
                fragment.showAlert(fragment.getString(R.string.R_1000000000433), fragment.getString(R.string.R_1000000000431));
            }
        }
        // This runs after every path that throws nothing out, so the progress dialog closes
        // whether or not a dialog was shown.
        fragment.app.dismissProgressDialog();
    }
}
