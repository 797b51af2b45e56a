/*
 * Handles the reply to a response action from ESSMyResponseFragment. When no error was handled and
 * a non-blank message parses from the body, it posts a FindWorkResponse carrying that message on
 * the default EventBus. In portrait it then finishes the fragment's context as an Activity. A
 * failed call hides progress and logs the throwable's message.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.tablet.schedule.payload.FindWorkResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;

class MyResponseCallback implements Callback<JsonObject> {
    final ESSMyResponseFragment fragment;

    MyResponseCallback(ESSMyResponseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // The fragment's context, not getActivity, is used throughout, so it must be set before a
        // reply arrives.
        if (!ApiUtils.handleResponseError(this.fragment.context, response, new boolean[]{false})) {
            String message = ApiUtils.parseErrorMessage(this.fragment.context, response.body().toString());
            if (!CommonUtils.isBlank(message)) {
                // Unlike the extra-work callback, the event is posted before the activity is
                // finished.
                EventBus.getDefault().post(new FindWorkResponse(true, message));
                // In portrait the context is cast to Activity, so it must be an Activity instance.
                if (DateTimeUtils.isPortrait(this.fragment.context)) {
                    ((Activity) this.fragment.context).finish();
                }
            }
        }
        // Runs on every response, so progress never stays up after onResponse.
        this.fragment.hideProgress();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable throwable) {
        this.fragment.hideProgress();
        AppLog.error(ESSMyResponseFragment.logTag, throwable.getMessage());
    }
}
