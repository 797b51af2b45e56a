/*
 * Handles the string reply of a submit call from ESSAddEditRequestFragment. A statusCode of "1"
 * calls submitEditRequest or submitNewRequest at once, depending on isEdit. Any other code with a
 * server message opens a confirm dialog, whose positive button makes the same call through
 * ConfirmOkClickListener and whose negative button only closes it. Blank bodies, non-"1" codes
 * without a message and parse failures show the generic R_1000000000417 alert. Progress is
 * dismissed after every response and on failure.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.reflexisinc.reflexisess42.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.ApiUtils;

class SubmitResponseCallback implements Callback<String> {
    final ESSAddEditRequestFragment fragment;

    SubmitResponseCallback(ESSAddEditRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // When handleResponseError returns true, nothing is submitted or shown here, but progress
        // is still dismissed.
        if (!ApiUtils.handleResponseError(this.fragment.getActivity(), response)) {
            AppLog.info(ESSAddEditRequestFragment.TAG, response.body());
            try {
                // A blank body gets the generic alert without any parse attempt.
                if (CommonUtils.isBlank(response.body())) {
                    this.fragment.showAlert(this.fragment.getString(R.string.R_1000000000417), this.fragment.getString(R.string.R_1000000000263));
                } else {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // org.json's getString throws JSONException when a key is absent, so a reply
                    // lacking statusCode or message goes to the catch block.
                    if (jsonObject.getString("statusCode") != null) {
                        String message = jsonObject.getString("message");
                        // Status "1" submits without asking, even when a message is present;
                        // {"statusCode":"1","message":"x"} calls a submit method and never shows
                        // "x".
                        if ("1".equals(jsonObject.getString("statusCode"))) {
                            if (this.fragment.isEdit) {
                                this.fragment.submitEditRequest();
                            } else {
                                this.fragment.submitNewRequest();
                            }
                        } else if (CommonUtils.isBlank(message)) {
                            this.fragment.showAlert(this.fragment.getString(R.string.R_1000000000417), this.fragment.getString(R.string.R_1000000000263));
                        } else {
                            // Ask the user whether to submit anyway, showing the server's message
                            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
                            // Title, message and buttons are set on the created dialog before
                            // show(), which AlertDialog allows.
                            AlertDialog dialog = builder.create();
                            dialog.setTitle(this.fragment.getString(R.string.R_1000000000171));
                            dialog.setMessage(message);
                            String buttonText = this.fragment.getString(R.string.R_1000000000117);
                            // The listener holds this callback, so it reads the fragment's isEdit
                            // when clicked, not when the dialog is built.
                            DialogInterface.OnClickListener confirmOkClickListener = new ConfirmOkClickListener(this);
                            // Only the positive button submits.
                            dialog.setButton(DialogInterface.BUTTON_POSITIVE, buttonText, confirmOkClickListener);
                            buttonText = this.fragment.getString(R.string.R_1000000000127);
                            // The negative button only dismisses the dialog, so declining sends
                            // nothing.
                            DialogInterface.OnClickListener cancelClickListener = new SubmitWarningCancelListener(this);
                            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, buttonText, cancelClickListener);
                            dialog.show();
                        }
                    } else {
                        this.fragment.showAlert(this.fragment.getString(R.string.R_1000000000417), this.fragment.getString(R.string.R_1000000000263));
                    }
                }
            } catch (JSONException e) {
                AppLog.error(ESSAddEditRequestFragment.TAG, e);
                this.fragment.showAlert(this.fragment.getString(R.string.R_1000000000417), this.fragment.getString(R.string.R_1000000000263));
            }
        }
        // Runs after every onResponse outcome; the confirm dialog, if shown, stays open after
        // progress is hidden.
        this.fragment.app.dismissProgressDialog();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A transport failure only hides progress and logs; no alert or dialog is shown.
        this.fragment.app.dismissProgressDialog();
        AppLog.error(ESSAddEditRequestFragment.TAG, t.getMessage());
    }
}
