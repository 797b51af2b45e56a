/*
 * Handles the reply to an extra-work request. When no error was handled and a non-blank message
 * parses from the body, it posts a ScheduleUpdateResponse titled with string R_1000000000505 on
 * the default EventBus. In portrait it finishes the host activity before posting. A failed call
 * hides progress and logs only the throwable's message.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.tablet.schedule.payload.ScheduleUpdateResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;

class ExtraWorkResponseCallback implements Callback<JsonObject> {
    final ESSAddExtraWorkRequestFragment fragment;

    ExtraWorkResponseCallback(ESSAddExtraWorkRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Only a response with no handled error gets past here. If the parsed message is blank,
        // nothing is shown or posted. Progress is hidden after every response.
        if (!ApiUtils.handleResponseError(this.fragment.getActivity(), response, new boolean[]{false})) {
            String message = ApiUtils.parseErrorMessage(this.fragment.getActivity(), response.body().toString());
            if (!CommonUtils.isBlank(message)) {
                if (DateTimeUtils.isPortrait(this.fragment.getActivity())) {
                    // In portrait hideProgress runs here and again after the outer branch, so it
                    // is called twice on this path.
                    this.fragment.getActivity().finish();
                    this.fragment.hideProgress();
                }
                // getString is called on the fragment after its activity was finished in portrait,
                // so it relies on the fragment still being attached at this point.
                EventBus.getDefault().post(new ScheduleUpdateResponse(true, this.fragment.getString(R.string.R_1000000000505), message, false));
            }
        }
        this.fragment.hideProgress();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable throwable) {
        this.fragment.hideProgress();
        // Only the message is logged, so a throwable with a null message leaves no detail in the
        // log.
        AppLog.error(ESSAddExtraWorkRequestFragment.logTag, throwable.getMessage());
    }
}
