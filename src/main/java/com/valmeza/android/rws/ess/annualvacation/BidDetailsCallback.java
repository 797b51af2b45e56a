/*
 * Receives the plan details fetched by the request screen and stores them on that activity. When
 * the list of bid entries is non-empty, it sorts the list by vacation rank and binds it to the
 * activity's recycler view with drag support. The stored result is what the enter-preference click
 * later reads.
 */
package com.valmeza.android.rws.ess.annualvacation;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSBidDetailsData;
import com.valmeza.android.rws.ess.model.ESSBidDetailsList;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.valmeza.android.rws.ess.annualvacation.awardedrank.BidDetailsAdapter;

import java.util.Collections;
import java.util.List;
import ui.drag.DragSwipeCallback;

class BidDetailsCallback extends ApiCallback<ESSBidDetailsList> {
	final ESSSubmitAnnualVacationRequestActivity activity;

	BidDetailsCallback(ESSSubmitAnnualVacationRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(ESSBidDetailsList result) {
		activity.bidDetailsList = result;
		// A null result or an empty entry list still replaces the stored field, but it leaves the
		// recycler view untouched.
		if (null == activity.bidDetailsList || CommonUtils.isListEmpty(activity.bidDetailsList.getBidDetailsList())) {
		} else {

			List<ESSBidDetailsData> dataDetailsList = activity.bidDetailsList.getBidDetailsList();
			// The list is sorted in place before the adapter and the drag callback receive that
			// same list, so both see it in rank order.
			Collections.sort(dataDetailsList, activity.new VacationRankComparator());

			activity.bidDataRecyclerView.setVisibility(View.VISIBLE);
			BidDetailsAdapter bidDetailsAdapter = new BidDetailsAdapter(activity, dataDetailsList);

			DragSwipeCallback callback = new DragSwipeCallback(bidDetailsAdapter, dataDetailsList, false);
			ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
			activity.bidDataRecyclerView.setAdapter(bidDetailsAdapter);
			touchHelper.attachToRecyclerView(activity.bidDataRecyclerView);
		}
	}
}
