/*
 * Receives the availability records for the shown week and stores them in the pane holder's
 * availabilities list before redrawing the week view. The fragment's removeDuplicateAvailabilities
 * runs first, then only records effective on or after weekStart are kept.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.availability.model.AvailabilityRecord;
import com.valmeza.android.rws.ess.util.ApiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AvailabilityCallback implements Callback<List<AvailabilityRecord>> {
  final ESSRequestPaneHolderFragment fragment;

  AvailabilityCallback(ESSRequestPaneHolderFragment holder) {
    fragment = holder;
  }

  public void onFailure(Call<List<AvailabilityRecord>> call, Throwable throwable) {
    fragment.app.dismissProgressDialog();
    // On a network failure the week is still rendered, using whatever list the fragment already
    // holds.
    AppLog.error(ESSRequestPaneHolderFragment.logTag, throwable.getMessage());
    fragment.renderWeekView();
  }

  public void onResponse(Call<List<AvailabilityRecord>> call, Response<List<AvailabilityRecord>> response) {
    if (!ApiUtils.handleResponseError(fragment.getActivity(), response)) {
      AppLog.info(ESSRequestPaneHolderFragment.logTag, response.body().toString());
      int i = 0;
      try {
        List records = fragment.removeDuplicateAvailabilities(response.body());
        fragment.availabilities = new ArrayList<>();
        // Keep only availabilities effective on or after the start of the shown week
        while (true) {
          if (i < records.size()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            // Effective dates are parsed as yyyyMMdd. A record dated on weekStart itself is not
            // before it and is kept; one dated the day before is dropped.
            if (!simpleDateFormat.parse(((AvailabilityRecord)records.get(i)).getEffectiveDate()).before(fragment.weekStart)) {
              AvailabilityRecord availabilityRecord = new AvailabilityRecord();
              availabilityRecord = (AvailabilityRecord)records.get(i);
              fragment.availabilities.add(availabilityRecord);
            } 
            i++;
            continue;
          } 
          break;
        } 
      } catch (Exception exception) {
        AppLog.error(ESSRequestPaneHolderFragment.logTag, exception);
        // Discards records already added, so one unparsable date yields an empty week instead of a
        // partial one.
        fragment.availabilities = new ArrayList<>();
      } 
      fragment.renderWeekView();
    } 
    // On an error response the week view is not re-rendered; only the dialog is closed.
    fragment.app.dismissProgressDialog();
  }
}
