package com.valmeza.android.rws.ess.schedule;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSAdvancedMonthSummaryArray;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the day summaries for the week schedule. It stores a copy in the fragment's
 * monthSummaries and reports to onLoadResponse, passing false when the call starts and true when
 * it succeeds.
 */
class WeekMonthSummaryCallback extends ApiCallback<List<ESSAdvancedDaySummary>>
{

    final WeekScheduleFragment fragment;

    WeekMonthSummaryCallback(final WeekScheduleFragment weekScheduleFragment)
    {
        fragment = weekScheduleFragment;
    }

    @Override
    public void onStart()
    {
        fragment.onLoadResponse(false);
    }

    @Override
    public void onSuccess(final List<ESSAdvancedDaySummary> list)
    {
        fragment.monthSummaries = new ESSAdvancedMonthSummaryArray();
        // The summaries are copied into a new ArrayList, so the stored array does not share a list
        // with the callback's caller.
        fragment.monthSummaries.setMonthSummaryList(new ArrayList(list));
        fragment.onLoadResponse(true);
    }
}
