package com.valmeza.android.rws.ess.tablet.schedule;

import android.app.Activity;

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

/**
 * Callback of an extra work request; when the response carries a message it is
 * posted as a {@link ScheduleUpdateResponse} event.
 */
class ExtraWorkDetailsCallback implements Callback<JsonObject> {
  final ESSExtraWorkDetailsFragment fragment;

  ExtraWorkDetailsCallback(final ESSExtraWorkDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(final Call<JsonObject> call, final Throwable throwable) {
    // Progress is hidden on any failure; the throwable's message is only logged, and no event is
    // posted.
    this.fragment.hideProgress();
    AppLog.error(ESSExtraWorkDetailsFragment.LOG_TAG, throwable.getMessage());
  }

  @Override
  public void onResponse(final Call<JsonObject> call,
      final Response<JsonObject> response) {
    boolean _handleResponseError =
        ApiUtils.handleResponseError(fragment.context, response, new boolean[]{false});
    // Only responses that handleResponseError does not report as handled are parsed; otherwise
    // this callback only hides progress.
    if (!_handleResponseError) {
      final String errorMsg =
          ApiUtils.parseErrorMessage(fragment.context, response.body().toString());
      boolean _isBlank = CommonUtils.isBlank(errorMsg);
      boolean _not = !_isBlank;
      // A blank message posts no event.
      if (_not) {
        boolean _isPortrait = DateTimeUtils.isPortrait(fragment.context);
        // Portrait only: the context must be an Activity, which is finished; the event below is
        // posted in either orientation.
        if (_isPortrait) {
          Activity _activity = (Activity) fragment.context;
          _activity.finish();
          this.fragment.hideProgress();
        }
        EventBus.getDefault().post(new ScheduleUpdateResponse(true, fragment.getString(R.string.R_1000000000506), errorMsg, false));
      }
    }
    this.fragment.hideProgress();
  }
}
