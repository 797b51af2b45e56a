/*
 * Retrofit callback for the advertise-shift request. A failed call hides the fragment's progress
 * and logs the error. When ApiUtils.handleResponseError returns false, the response body is parsed
 * into an error message and the static ESSShiftNotesFragment.advertiseNotesText is reset to empty.
 * A ScheduleUpdateResponse is then posted on the default EventBus for subscribers, carrying the
 * parsed message or a fallback resource string.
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

class AdvertiseShiftResponseCallback implements Callback<JsonObject> {
    /**
     * Fragment
     */
    final ESSAdvertiseShiftFragment fragment;

    /**
     * Constructor
     *
     * @param fragment fragment
     */
    AdvertiseShiftResponseCallback(ESSAdvertiseShiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<JsonObject> jsonObjectCall, Throwable t) {
        // Runs when the call produced no HTTP response, so onResponse will not follow and progress
        // must be hidden here.
        fragment.hideProgress();
        AppLog.error(ESSAdvertiseShiftFragment.LOG_TAG, t.getMessage());
    }

    @Override
    public void onResponse(Call<JsonObject> jsonObjectCall,
                           Response<JsonObject> response) {
        // One-element array so handleResponseError can write a flag back, since Java passes a
        // plain boolean by value.
        boolean[] showPopup = {false};
        if (!ApiUtils.handleResponseError(fragment.getActivity(),
                                          response, showPopup)) {
            String errorMsg = ApiUtils.parseErrorMessage(fragment.getActivity(),
                                                         response.body().toString());
            // In portrait the activity is closed and progress hidden here; in landscape neither
            // happens in this method.
            if (DateTimeUtils.isPortrait(fragment.getActivity())) {
                fragment.getActivity().finish();
                fragment.hideProgress();

            }
            ESSShiftNotesFragment.advertiseNotesText = "";
            // A blank parsed message falls back to a generic resource string, so the posted event
            // still carries text.
            if (!CommonUtils.isBlank(errorMsg)) {

                EventBus.getDefault().post(new ScheduleUpdateResponse(true,
                                                                      fragment.getString(R.string.R_1000000000513),
                                                                      errorMsg, false));
            } else {
                EventBus.getDefault().post(new ScheduleUpdateResponse(true, fragment
                        .getString(R.string.R_1000000000513), fragment.getString(R.string.R_1000000001061),
                                                                      false));
            }
        }
    }
}
