/*
 * Receives one month's request list, wraps it with a month-and-year label and hands it to the
 * board fragment. The fragment's availability read permission decides the next step.
 */
package com.valmeza.android.rws.ess.requests;

import com.valmeza.android.rws.ess.model.ESSRequestList;
import com.valmeza.android.rws.ess.model.ESSRequestResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

class BoardRequestListCallback extends ApiCallback<ArrayList<ESSRequestResponse>> {
	final AccrualRequestBoardFragment fragment;
	final Date date;

	BoardRequestListCallback(AccrualRequestBoardFragment fragment, Date date) {
		this.fragment = fragment;
		this.date = date;
	}

	@Override
	public void onStart() {}

	@Override
	public void onSuccess(ArrayList<ESSRequestResponse> requests) {
		ESSRequestList requestList = new ESSRequestList();
		requestList.setRequestList(requests);
		// The pattern MMMM yyyy in the device locale gives the full month name followed by the
		// four-digit year of the stored date.
		String dateStr = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date);
		requestList.setDateStr(dateStr);

		// Only the exact value "Y" shows the list at once; otherwise accrual balances load first,
		// carrying the list along.
		if("Y".equals(fragment.authorizationControlList.get(fragment.getString(R.string.ALLOW_ESSAVAIL_READ)))) {
			fragment.populateRequestList(requestList);
		}else {
			fragment.loadAccrualBalances(requestList);
		}
	}
}
