/*
 * Handles the server's reply to a schedule update started from ESSShiftDetailsFragment. A network
 * failure hides progress and logs the error. A reply that passes handleResponseError has its JSON
 * body turned into a message. A non-blank message is posted on the default EventBus as a
 * ScheduleUpdateResponse, and in portrait the activity is finished first.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;

import org.greenrobot.eventbus.EventBus;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.tablet.schedule.payload.ScheduleUpdateResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdateScheduleCallback implements Callback<JsonObject> {
  final ESSShiftDetailsFragment fragment;
  
  UpdateScheduleCallback(ESSShiftDetailsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onFailure(Call<JsonObject> call, Throwable throwable) {
    this.fragment.hideProgress();
    // Only the throwable's message is logged, not its stack trace.
    AppLog.error(ESSShiftDetailsFragment.TAG, throwable.getMessage());
  }
  
  @Override
  public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
    if (!ApiUtils.handleResponseError(this.fragment.getActivity(), response, new boolean[]{false})) {
      // body() is read only after handleResponseError returns false. A blank parsed message posts
      // nothing; progress is hidden after every response.
      String message = ApiUtils.parseErrorMessage(this.fragment.getActivity(), response.body().toString());
      if (!CommonUtils.isBlank(message)) {
        // In portrait the hosting activity is finished and progress is hidden.
        if (DateTimeUtils.isPortrait(this.fragment.getActivity())) {
          this.fragment.getActivity().finish();
          this.fragment.hideProgress();
        } 
        // The event carries true, a title string from resources, the parsed message and false. It
        // is posted in both orientations, after finish() in portrait, so listeners outside this
        // fragment still receive it.
        EventBus.getDefault().post(new ScheduleUpdateResponse(true, this.fragment.getString(R.string.R_1000000000234), message, false));
      } 
    } 
    this.fragment.hideProgress();
  }
}
