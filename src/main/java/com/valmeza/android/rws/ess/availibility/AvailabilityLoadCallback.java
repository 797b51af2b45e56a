/*
 * Receives the month's day availability list for AvailMonthFragment and switches the fragment
 * between its calendar grid and its empty view. A non-empty list becomes a fresh
 * WeekCalendarAdapter over the fragment's calendar, while a null or empty list shows only the
 * empty view.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSDayAvl;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import app.collections.CollectionUtil;

import java.util.List;

class AvailabilityLoadCallback extends ApiCallback<List<ESSDayAvl>> {
    final AvailMonthFragment fragment;

    AvailabilityLoadCallback(AvailMonthFragment availMonthFragment) {
        fragment = availMonthFragment;
    }

    @Override
    public void onStart() {
    }


    @Override
    public void onSuccess(List<ESSDayAvl> s) {
        if (!CollectionUtil.isEmpty(s)) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.headerRow.setVisibility(View.VISIBLE);
            fragment.calendarGrid.setVisibility(View.VISIBLE);
            // Old cells are removed before the new adapter is set; building that adapter moves
            // fragment.calendar to the 1st and replaces the shared date key list that
            // DayItemClickListener reads.
            CommonUtils.removeAllChildViews(fragment.calendarGrid);
            fragment.gridAdapter = new WeekCalendarAdapter(fragment.getActivity(), fragment.calendar, s);
            fragment.calendarGrid.setAdapter(fragment.gridAdapter);
        } else {
            fragment.headerRow.setVisibility(View.GONE);
            fragment.calendarGrid.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        }

    }
}
