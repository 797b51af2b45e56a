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
class ExtraWorkDetailsResultCallback implements Callback<JsonObject> {
  final ESSExtraWorkDetailsFragment fragment;

  ExtraWorkDetailsResultCallback(final ESSExtraWorkDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(final Call<JsonObject> call, final Throwable throwable) {
    // Failure hides progress and logs the message; no event is posted.
    this.fragment.hideProgress();
    AppLog.error(ESSExtraWorkDetailsFragment.LOG_TAG, throwable.getMessage());
  }

  @Override
  public void onResponse(final Call<JsonObject> call,
      final Response<JsonObject> response) {
    boolean _handleResponseError =
        ApiUtils.handleResponseError(fragment.context, response, new boolean[]{false});
    // When handleResponseError returns true, the response is left to it and only progress is
    // hidden.
    if (!_handleResponseError) {
      final String errorMsg =
          ApiUtils.parseErrorMessage(fragment.context, response.body().toString());
      boolean _isBlank = CommonUtils.isBlank(errorMsg);
      boolean _not = !_isBlank;
      // A blank message ends here with no event.
      if (_not) {
        boolean _isPortrait = DateTimeUtils.isPortrait(fragment.context);
        // In portrait the hosting Activity is finished and progress hidden; in landscape the
        // activity stays, and the event still goes out.
        if (_isPortrait) {
          Activity _activity = (Activity) fragment.context;
          _activity.finish();
          this.fragment.hideProgress();
        }
        EventBus.getDefault().post(new ScheduleUpdateResponse(true, fragment.getString(R.string.R_1000000000234), errorMsg, false));
      }
    }
    this.fragment.hideProgress();
  }
}
