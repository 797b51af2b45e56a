/*
 * Retrofit callback for the availability list of ESSRequestPaneHolderFragment. On success it
 * removes duplicates and keeps in fragment.availabilities only the records effective on or after
 * monthStart. Both paths end by calling renderMonthView and hiding the progress dialog.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.availability.model.AvailabilityRecord;
import com.valmeza.android.rws.ess.util.ApiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AvailabilityListCallback implements Callback<List<AvailabilityRecord>> {
    final ESSRequestPaneHolderFragment fragment;

    AvailabilityListCallback(ESSRequestPaneHolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<List<AvailabilityRecord>> call, Throwable t) {
        // On a transport failure the list is left untouched, so the month view is drawn from
        // whatever availabilities held before.
        fragment.app.dismissProgressDialog();
        AppLog.error(ESSRequestPaneHolderFragment.logTag, t.getMessage());
        fragment.renderMonthView();
    }

    @Override
    public void onResponse(Call<List<AvailabilityRecord>> call,
                           Response<List<AvailabilityRecord>> response) {
        // When handleResponseError reports an error, availabilities keep their old value; the
        // month view is still drawn and progress hidden, as on a failure.
        if (!ApiUtils.handleResponseError(fragment.getActivity(), response)) {
            AppLog.info(ESSRequestPaneHolderFragment.logTag, response.body().toString());
            try {
                List<AvailabilityRecord> availabilitiesList = fragment.removeDuplicateAvailabilities(response.body());
                // A fresh list is built on each load, so results never pile onto an earlier one.
                fragment.availabilities = new ArrayList<>();
                Date oldDate;
                for (int index = 0; index < availabilitiesList.size(); index++) {
                    // Parses the date as yyyyMMdd in the default locale. A null or malformed date
                    // throws, and the catch then empties the whole list rather than skipping that
                    // one record.
                    oldDate = (new SimpleDateFormat("yyyyMMdd", Locale
                            .getDefault())
                            .parse(availabilitiesList.get(index).getEffectiveDate()));
                    // before is false for an equal instant, so a record dated on monthStart itself
                    // is kept and only earlier records are dropped.
                    if (!oldDate.before(fragment.monthStart)) {
                        AvailabilityRecord availabilityRecord = availabilitiesList.get(index);
                        fragment.availabilities.add(availabilityRecord);
                    }
                }
            } catch (Exception e) {
                AppLog.error(ESSRequestPaneHolderFragment.logTag, e);
                fragment.availabilities = new ArrayList<>();
            }
        }
        // Runs on every response, so the month view is always redrawn.
        fragment.renderMonthView();
        fragment.app.dismissProgressDialog();
    }
}
