/*
 * Receives availability records for ESSRequestDisplayListFragment and de-duplicates them through
 * filterUniqueAvailability. It keeps records dated on or after rangeStart in availabilityRequests,
 * then redraws the list and hides progress. updateRequestList runs on success, on a response
 * rejected by handleResponseError and on failure, so the view reflects availabilityRequests in
 * each case.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import androidx.fragment.app.FragmentActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.availability.model.AvailabilityRecord;
import com.valmeza.android.rws.ess.util.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DisplayListAvailabilityCallback implements Callback<List<AvailabilityRecord>> {
    final ESSRequestDisplayListFragment fragment;

    DisplayListAvailabilityCallback(ESSRequestDisplayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<AvailabilityRecord>> call, Response<List<AvailabilityRecord>> response) {
        FragmentActivity activity = this.fragment.getActivity();
        int i = 0;
        // An error reported by handleResponseError keeps the old records; the list still redraws
        // and progress is hidden.
        if (!ApiUtils.handleResponseError(activity, response)) {
            AppLog.info(ESSRequestDisplayListFragment.TAG, response.body().toString());
            try {
                // filterUniqueAvailability returns a raw List, so each element is cast back to
                // AvailabilityRecord below.
                List filter = this.fragment.filterUniqueAvailability(response.body());
                // A fresh list replaces the old one before filtering, so records from an earlier
                // load never mix with this one.
                this.fragment.availabilityRequests = new ArrayList<>();
                // Keep only records dated on or after the start of the displayed range
                while (i < filter.size()) {
                    // The effective date is made into a string and parsed as yyyyMMdd in US
                    // locale. before() is false for an equal instant, so a record dated exactly at
                    // rangeStart is kept.
                    if (!new SimpleDateFormat("yyyyMMdd", Locale.US)
                            .parse("" + ((AvailabilityRecord) filter.get(i)).getEffectiveDate())
                            .before(this.fragment.rangeStart)) {
                        new AvailabilityRecord();
                        AvailabilityRecord availabilityRecord = (AvailabilityRecord) filter.get(i);
                        this.fragment.availabilityRequests.add(availabilityRecord);
                    }
                    i++;
                }
            } catch (Exception e) {
                // Any failure, such as a date that does not parse, discards the records kept so
                // far and leaves an empty list rather than a partial one.
                AppLog.error(ESSRequestDisplayListFragment.TAG, e);
                this.fragment.availabilityRequests = new ArrayList<>();
            }
        }
        this.fragment.updateRequestList();
        this.fragment.app.dismissProgressDialog();
    }

    @Override
    public void onFailure(Call<List<AvailabilityRecord>> call, Throwable t) {
        // On failure availabilityRequests is untouched, so the redraw shows the previous records.
        this.fragment.app.dismissProgressDialog();
        AppLog.error(ESSRequestDisplayListFragment.TAG, t.getMessage());
        this.fragment.updateRequestList();
    }
}
