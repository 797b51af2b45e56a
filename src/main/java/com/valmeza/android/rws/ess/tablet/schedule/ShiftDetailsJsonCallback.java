/*
 * Retrofit callback for a shift details request that answers with JSON. When handleResponseError
 * finds no error, the body is searched for an error message; if one is found, the screen is closed
 * in portrait and a ScheduleUpdateResponse carrying a string resource and that message is posted
 * on the default EventBus. Progress is hidden on every path, failure included.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.JsonObject;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.tablet.schedule.payload.ScheduleUpdateResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.reflexisinc.reflexisess42.R;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ShiftDetailsJsonCallback implements Callback<JsonObject> {
    final ESSShiftDetailsFragment fragment;

    ShiftDetailsJsonCallback(ESSShiftDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        fragment.hideProgress();
        AppLog.error(ESSShiftDetailsFragment.TAG, t.getMessage());
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (!ApiUtils.handleResponseError(fragment.getActivity(), response, false)) {
            // The body is turned into its JSON text and handed to parseErrorMessage, so a
            // successful HTTP response can still carry a message.
            String errorMessage = ApiUtils.parseErrorMessage(fragment.getActivity(), response.body().toString());

            // If no message is found, only progress is hidden below.
            if (!CommonUtils.isBlank(errorMessage)) {
                // The details screen runs in its own activity here, so close it
                if (DateTimeUtils.isPortrait(fragment.getActivity())) {
                    // In portrait the details have their own activity, so it is finished before
                    // the event is posted.
                    fragment.getActivity().finish();
                    fragment.hideProgress();
                }

                // Posted in any orientation once a message is found; subscribers of
                // ScheduleUpdateResponse receive the parsed message.
                EventBus.getDefault().post(new ScheduleUpdateResponse(true,
                        fragment.getString(R.string.R_1000000000139), errorMessage, false));
            }
        }
        // Runs for every response, whether or not an error was handled or a message found.
        fragment.hideProgress();
    }
}
