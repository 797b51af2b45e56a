/*
 * Receives the server reply to the acceptance that ESSShiftRespondFragment.onAcceptClick sends. A
 * transport failure hides the progress indicator and logs the throwable's message under the
 * fragment's tag. Otherwise the body text is checked for an error message, and a non-blank message
 * is posted on the EventBus as a FindWorkResponse flagged true.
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

class ShiftRespondCallback implements Callback<JsonObject> {
    final ESSShiftRespondFragment fragment;

    ShiftRespondCallback(ESSShiftRespondFragment essShiftRespondFragment) {
        this.fragment = essShiftRespondFragment;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable th) {
        this.fragment.hideProgress();
        // Only the message is logged, not the stack trace, and Throwable.getMessage() can be null.
        AppLog.error(ESSShiftRespondFragment.logTag, th.getMessage());
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // A true return from handleResponseError skips the parsing below; progress is hidden at
        // the end in every case.
        if (!ApiUtils.handleResponseError(this.fragment.getActivity(), response, new boolean[]{false})) {
            String checkHasError = ApiUtils.parseErrorMessage(this.fragment.getActivity(), response.body().toString());
            if (!CommonUtils.isBlank(checkHasError)) {
                // Subscribers to FindWorkResponse receive the parsed text; a blank result posts
                // nothing.
                EventBus.getDefault().post(new FindWorkResponse(true, checkHasError));
            }
            // Only in portrait does this close the activity.
            if (DateTimeUtils.isPortrait(this.fragment.getActivity())) {
                this.fragment.getActivity().finish();
            }
        }
        this.fragment.hideProgress();
    }
}
