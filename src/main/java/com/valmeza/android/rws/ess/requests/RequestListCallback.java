/*
 * Receives the requests loaded for one month and hands them to the fragment wrapped in an
 * ESSRequestList. It adds a header label built from the date given at construction.
 */
package com.valmeza.android.rws.ess.requests;

import com.valmeza.android.rws.ess.model.ESSRequestList;
import com.valmeza.android.rws.ess.model.ESSRequestResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

class RequestListCallback extends ApiCallback<ArrayList<ESSRequestResponse>> {

    final RequestListFragment fragment;
    final Date date;

    RequestListCallback(RequestListFragment fragment, Date date) {
        this.fragment = fragment;
        this.date = date;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ArrayList<ESSRequestResponse> responseList) {
        ESSRequestList requestResponse = new ESSRequestList();
        requestResponse.setRequestList(responseList);
        // The pattern "MMMM yyyy" gives the full month name and a four-digit year in the device's
        // default locale. A new formatter is built on each call.
        requestResponse.setDateStr(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date));

        fragment.showRequests(requestResponse);
    }
}
