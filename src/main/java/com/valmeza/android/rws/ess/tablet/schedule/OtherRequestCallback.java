/*
 * Handles the server reply to a request sent from ESSOtherRequestDetailsFragment. A transport
 * failure hides progress and logs the message. A response that handleResponseError does not claim
 * is parsed for an error message, and a non-blank message is posted on the EventBus as a
 * FindWorkResponse with its flag set to true. The progress indicator is hidden at the end of every
 * onResponse.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.tablet.schedule.payload.FindWorkResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OtherRequestCallback implements Callback<JsonObject> {
    final ESSOtherRequestDetailsFragment fragment;

    OtherRequestCallback(ESSOtherRequestDetailsFragment essOtherRequestDetailsFragment) {
        this.fragment = essOtherRequestDetailsFragment;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable th) {
        this.fragment.hideProgress();
        AppLog.error(ESSOtherRequestDetailsFragment.LOG_TAG, th.getMessage());
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (!ApiUtils.handleResponseError(this.fragment.getActivity(), response)) {
            // The body's JSON text is scanned for an error message; a blank result means nothing
            // is posted.
            String checkHasError = ApiUtils.parseErrorMessage(this.fragment.getActivity(), response.body().toString());
            if (!CommonUtils.isBlank(checkHasError)) {
                EventBus.getDefault().post(new FindWorkResponse(true, checkHasError));
            }
            // The hosting activity is finished only in portrait; in landscape the fragment stays
            // on screen.
            if (DateTimeUtils.isPortrait(this.fragment.getActivity())) {
                this.fragment.getActivity().finish();
                // In portrait, progress is hidden here and again at the end, so the second call is
                // a repeat.
                this.fragment.hideProgress();
            }
        }
        this.fragment.hideProgress();
    }
}
