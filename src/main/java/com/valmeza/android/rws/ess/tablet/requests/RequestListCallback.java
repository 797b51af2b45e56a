/*
 * Retrofit callback for the request list of ESSRequestPaneHolderFragment. A good response replaces
 * fragment.requests. Every outcome hides the progress dialog and then calls
 * fetchMonthAvailabilities, so the availability load always follows this one.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.requests.models.AvailabilityRequest;
import com.valmeza.android.rws.ess.util.ApiUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RequestListCallback implements Callback<List<AvailabilityRequest>> {
    final ESSRequestPaneHolderFragment fragment;

    RequestListCallback(ESSRequestPaneHolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<List<AvailabilityRequest>> call, Throwable t) {
        // On failure, requests keep their previous value, and the chain still moves on to the
        // availability fetch.
        fragment.app.dismissProgressDialog();
        AppLog.error(ESSRequestPaneHolderFragment.logTag, t.getMessage());
        fragment.fetchMonthAvailabilities();
    }

    @Override
    public void onResponse(Call<List<AvailabilityRequest>> call,
                           Response<List<AvailabilityRequest>> response) {
        // When handleResponseError reports an error, requests keep their old value; progress is
        // hidden and the availability fetch runs all the same, as on a failure.
        if (!ApiUtils.handleResponseError(fragment.getActivity(), response)) {
            AppLog.info(ESSRequestPaneHolderFragment.logTag, response.body().toString());
            // Replaces the list reference with the deserialized body as it is.
            fragment.requests = response.body();
        }
        fragment.app.dismissProgressDialog();
        fragment.fetchMonthAvailabilities();
    }
}
