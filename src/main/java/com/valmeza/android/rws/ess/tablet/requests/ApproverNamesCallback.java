/*
 * Handles the reply to a name lookup and fills the requester and approver labels of the request
 * details fragment. The body is parsed as a JSON object keyed by the ids held in the fragment's
 * requestData. A present, non-blank value replaces the raw id; otherwise the id itself is shown. A
 * parse or lookup error is logged and leaves both labels as they were.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.ApiUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApproverNamesCallback implements Callback<String> {
  final ESSRequestDetailsFragment fragment;

  ApproverNamesCallback(ESSRequestDetailsFragment target) {
    fragment = target;
  }

  /**
   * A transport failure only logs and closes the dialog; the labels keep whatever text they had.
   */
  public void onFailure(Call<String> call, Throwable throwable) {
    fragment.app.dismissProgressDialog();
    AppLog.error(ESSRequestDetailsFragment.TAG, throwable.getMessage());
  }

  public void onResponse(Call<String> call, Response<String> response) {
    // When handleResponseError reports an error response, the labels are left untouched and only
    // the dialog is closed.
    if (!ApiUtils.handleResponseError(fragment.getActivity(), response)) {
      AppLog.info(ESSRequestDetailsFragment.TAG, response.body().toString());
      try {
        // The response maps associate ids to display names; fall back to the id
        JSONObject jsonObject = new JSONObject(response.body());
        if (jsonObject.has(fragment.requestData.getRequestedBy())) {
          String name = jsonObject.getString(fragment.requestData.getRequestedBy());
          if (!CommonUtils.isBlank(name)) {
            fragment.requestedByTV.setText(name);
          } else {
            fragment.requestedByTV.setText(fragment.requestData.getRequestedBy());
          }
        } else {
          fragment.requestedByTV.setText(fragment.requestData.getRequestedBy());
        }
        // The approver lookup is independent of the requester lookup, so one name can resolve
        // while the other falls back to its id.
        if (jsonObject.has(fragment.requestData.getApprDecBy())) {
          String name = jsonObject.getString(fragment.requestData.getApprDecBy());
          if (!CommonUtils.isBlank(name)) {
            fragment.approvedByTV.setText(name);
          } else {
            fragment.approvedByTV.setText(fragment.requestData.getApprDecBy());
          }
        } else {
          fragment.approvedByTV.setText(fragment.requestData.getApprDecBy());
        }
      } catch (Exception exception) {
        AppLog.error(ESSRequestDetailsFragment.TAG, exception);
      }
    }
    // Runs after both the error and success paths, so the progress dialog closes for every
    // response.
    fragment.app.dismissProgressDialog();
  }
}
