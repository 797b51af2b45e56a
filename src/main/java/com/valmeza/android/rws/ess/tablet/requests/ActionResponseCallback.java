/*
 * Handles the string reply of a request action call made from ESSAddEditRequestFragment. It parses
 * the body as JSON and picks an alert from the status code and the server message. A statusCode of
 * "1" leads to a dismissible alert. Any other code, a blank body or unparsable JSON leads to one
 * of the fragment's other alert methods. The progress dialog is dismissed after every response and
 * on failure.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import com.reflexisinc.reflexisess42.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.ApiUtils;

class ActionResponseCallback implements Callback<String> {
    final ESSAddEditRequestFragment fragment;

    ActionResponseCallback(ESSAddEditRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // When handleResponseError returns true, none of the alerts below are shown, but progress
        // is still dismissed at the end.
        if (!ApiUtils.handleResponseError(this.fragment.getActivity(), response)) {
            AppLog.info(ESSAddEditRequestFragment.TAG, response.body());
            try {
                // A blank body gets the same generic title and text as a parse failure, and no
                // parse is attempted.
                if (CommonUtils.isBlank(response.body())) {
                    this.fragment.showAlertDialog(this.fragment.getString(R.string.R_1000000000417), this.fragment.getString(R.string.R_1000000000263));
                } else {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // org.json's getString throws JSONException when the key is absent, so a reply
                    // lacking statusCode or message ends in the catch block below.
                    if (jsonObject.getString("statusCode") != null) {
                        String message = jsonObject.getString("message");
                        // With no server message, resource texts stand in:
                        // {"statusCode":"1","message":""} shows R_1000000000262 dismissibly, and
                        // any other code shows R_1000000000263.
                        if (CommonUtils.isBlank(message)) {
                            if ("1".equals(jsonObject.getString("statusCode"))) {
                                this.fragment.showDismissibleAlert(this.fragment.getString(R.string.R_1000000000137), this.fragment.getString(R.string.R_1000000000262));
                            } else {
                                this.fragment.showAlert(this.fragment.getString(R.string.R_1000000000417), this.fragment.getString(R.string.R_1000000000263));
                            }
                        } else if ("1".equals(jsonObject.getString("statusCode"))) {
                            this.fragment.showDismissibleAlert(this.fragment.getString(R.string.R_1000000000137), message);
                        } else {
                            this.fragment.showAlert(this.fragment.getString(R.string.R_1000000000417), message);
                        }
                    } else {
                        this.fragment.showAlertDialog(this.fragment.getString(R.string.R_1000000000417), this.fragment.getString(R.string.R_1000000000263));
                    }
                }
            } catch (JSONException e) {
                AppLog.error(ESSAddEditRequestFragment.TAG, e);
                this.fragment.showAlertDialog(this.fragment.getString(R.string.R_1000000000417), this.fragment.getString(R.string.R_1000000000263));
            }
        }
        // Runs after every onResponse outcome, including errors taken by handleResponseError and
        // the JSON catch.
        this.fragment.app.dismissProgressDialog();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A transport failure only hides progress and logs; this callback shows no alert for it.
        this.fragment.app.dismissProgressDialog();
        AppLog.error(ESSAddEditRequestFragment.TAG, t.getMessage());
    }
}
