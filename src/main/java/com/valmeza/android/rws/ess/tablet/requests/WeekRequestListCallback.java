/*
 * Stores the week's requests on the pane holder, then starts the availability fetch, so requests
 * and availabilities load one after the other. The availability fetch starts after a failure, an
 * error response or a success alike.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.requests.models.AvailabilityRequest;
import com.valmeza.android.rws.ess.util.ApiUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WeekRequestListCallback implements Callback<List<AvailabilityRequest>> {
  final ESSRequestPaneHolderFragment fragment;

  WeekRequestListCallback(ESSRequestPaneHolderFragment holder) {
    fragment = holder;
  }

  public void onFailure(Call<List<AvailabilityRequest>> call, Throwable throwable) {
    AppLog.error(ESSRequestPaneHolderFragment.logTag, throwable.getMessage());
    this.fragment.fetchWeekAvailabilities();
  }

  public void onResponse(Call<List<AvailabilityRequest>> call, Response<List<AvailabilityRequest>> response) {
    if (!ApiUtils.handleResponseError(this.fragment.getActivity(), response)) {
      AppLog.info(ESSRequestPaneHolderFragment.logTag, response.body().toString());
      // Only a successful reply replaces the list. A failure or error response leaves the
      // previously loaded requests in place for the week render.
      this.fragment.requests = (List)response.body();
      this.fragment.fetchWeekAvailabilities();
    } else {
      this.fragment.fetchWeekAvailabilities();
    } 
  }
}
