package com.valmeza.android.rws.ess.tablet.schedule;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.tablet.schedule.payload.ScheduleUpdateResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.commons.CommonUtils;

class SwapShiftResponseCallback implements Callback<JsonObject> {
    final ESSSwapShiftRequestFragment fragment;

    SwapShiftResponseCallback(ESSSwapShiftRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Goes on only when no error was handled and the parsed message is non-blank. Otherwise
        // nothing is shown but progress is hidden.
        if (!ApiUtils.handleResponseError(this.fragment.attachedContext, response, new boolean[]{false})) {
            String message = ApiUtils.parseErrorMessage(this.fragment.attachedContext, response.body().toString());
            if (!CommonUtils.isBlank(message)) {
                // attachedContext must be an Activity for this cast. In portrait it is finished and
                // progress is hidden before the update event is posted.
                if (DateTimeUtils.isPortrait(this.fragment.attachedContext)) {
                    ((Activity) this.fragment.attachedContext).finish();
                    this.fragment.hideProgress();
                }
                EventBus.getDefault().post(new ScheduleUpdateResponse(true, this.fragment.getString(R.string.R_1000000000484), message, false));
            }
        }
        this.fragment.hideProgress();
    }

    /**
     * A failure hides progress and logs just the throwable's message. The user sees no dialog.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable throwable) {
        this.fragment.hideProgress();
        AppLog.error(ESSSwapShiftRequestFragment.logTag, throwable.getMessage());
    }
}
