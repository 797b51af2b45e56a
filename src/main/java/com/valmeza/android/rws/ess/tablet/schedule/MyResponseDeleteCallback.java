/*
 * Handles the reply to a delete sent from ESSMyResponseFragment: a failure hides progress and is
 * logged, while an error-free reply posts any body message on EventBus and, in portrait, closes
 * the activity.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.tablet.schedule.payload.FindWorkResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyResponseDeleteCallback implements Callback<JsonObject> {

    final ESSMyResponseFragment fragment;

    MyResponseDeleteCallback(final ESSMyResponseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        fragment.hideProgress();
        AppLog.error(ESSMyResponseFragment.logTag, t.getMessage());
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (!ApiUtils.handleResponseError(fragment.context, response, new boolean[]{false})) {
            // Reached only when handleResponseError reports nothing; the body is still read for a
            // message, and a non-blank one is posted as a FindWorkResponse with a true flag.
            String errorMsg = ApiUtils.parseErrorMessage(fragment.context, response.body().toString());
            if (!CommonUtils.isBlank(errorMsg)) {
                EventBus.getDefault().post(new FindWorkResponse(true, errorMsg));
            }
            // Portrait requires fragment.context to be an Activity; progress is hidden in either
            // orientation by the call that follows this branch.
            if (DateTimeUtils.isPortrait(fragment.context)) {
                ((Activity) fragment.context).finish();
                fragment.hideProgress();
            }
            fragment.hideProgress();
        }
    }
}
