/*
 * Turns a status reply for a request action into a dialog on the details fragment. A statusCode of
 * "1" shows a message dialog; any other code shows an alert. A non-blank server message is used as
 * the text; otherwise a fixed success or failure string is shown.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.reflexisinc.reflexisess42.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StatusMessageCallback implements Callback<String> {
  final ESSRequestDetailsFragment fragment;

  StatusMessageCallback(ESSRequestDetailsFragment target) {
    fragment = target;
  }

  public void onFailure(Call<String> call, Throwable throwable) {
    fragment.app.dismissProgressDialog();
    AppLog.error(ESSRequestDetailsFragment.TAG, throwable.getMessage());
  }

  public void onResponse(Call<String> call, Response<String> response) {
    if (!ApiUtils.handleResponseError(fragment.getActivity(), response)) {
      AppLog.info(ESSRequestDetailsFragment.TAG, response.body().toString());
      try {
        // Malformed JSON, or a missing statusCode or message key, throws JSONException, and the
        // catch shows the generic failure alert.
        JSONObject jsonObject = new JSONObject(response.body());
        if (jsonObject.getString("statusCode") == null) {
          fragment.showAlert(fragment.getString(R.string.R_1000000000141), fragment.getString(R.string.R_1000000000267));
        } else {
          // The message key is read before the status is checked, so its absence fails the whole
          // reply even when the status is success.
          String message = jsonObject.getString("message");
          if (!CommonUtils.isBlank(message)) {
            if ("1".equals(jsonObject.getString("statusCode"))) {
              fragment.showMessageDialog(fragment.getString(R.string.R_1000000000141), message);
            } else {
              fragment.showAlert(fragment.getString(R.string.R_1000000000141), message);
            } 
          } else if ("1".equals(jsonObject.getString("statusCode"))) {
            fragment.showMessageDialog(fragment.getString(R.string.R_1000000000141), fragment.getString(R.string.R_1000000000264));
          } else {
            fragment.showAlert(fragment.getString(R.string.R_1000000000141), fragment.getString(R.string.R_1000000000267));
          } 
        } 
      } catch (JSONException e) {
        AppLog.error(ESSRequestDetailsFragment.TAG, e);
        fragment.showAlert(fragment.getString(R.string.R_1000000000141), fragment.getString(R.string.R_1000000000267));
      } 
    } 
    // Closes the progress dialog after any dialog has been shown, and after error responses as
    // well.
    fragment.app.dismissProgressDialog();
  }
}
