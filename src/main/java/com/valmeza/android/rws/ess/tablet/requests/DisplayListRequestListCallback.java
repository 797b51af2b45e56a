/*
 * First step of the display list's load. It stores the fetched requests on
 * ESSRequestDisplayListFragment, and in every outcome then calls loadAvailabilityRange, so the
 * availability load always follows this one.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import java.util.List;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.requests.models.AvailabilityRequest;
import com.valmeza.android.rws.ess.util.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DisplayListRequestListCallback implements Callback<List<AvailabilityRequest>> {
    final ESSRequestDisplayListFragment fragment;

    DisplayListRequestListCallback(ESSRequestDisplayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<AvailabilityRequest>> call, Response<List<AvailabilityRequest>> response) {
        // When handleResponseError reports an error, requests keep their old value; progress is
        // hidden and the availability load runs all the same.
        if (!ApiUtils.handleResponseError(this.fragment.getActivity(), response)) {
            AppLog.info(ESSRequestDisplayListFragment.TAG, response.body().toString());
            // The body list is stored as given, replacing the previous requests.
            this.fragment.requests = response.body();
        }
        this.fragment.app.dismissProgressDialog();
        this.fragment.loadAvailabilityRange();
    }

    @Override
    public void onFailure(Call<List<AvailabilityRequest>> call, Throwable t) {
        // A failed request load still proceeds to the availability load, with requests left as
        // before.
        this.fragment.app.dismissProgressDialog();
        AppLog.error(ESSRequestDisplayListFragment.TAG, t.getMessage());
        this.fragment.loadAvailabilityRange();
    }
}
