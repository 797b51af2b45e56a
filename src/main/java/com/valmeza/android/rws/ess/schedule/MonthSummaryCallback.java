/*
 * Callback for a month-summary request that turns the returned day summaries into a month-summary
 * object and caches it on the schedule calendar fragment. It tells the fragment when loading has
 * started and when it has finished, through onEventsLoaded(false) on start and
 * onEventsLoaded(true) after the cache is written.
 */
package com.valmeza.android.rws.ess.schedule;

import com.valmeza.android.rws.ess.model.ESSSimpleDaySummary;
import com.valmeza.android.rws.ess.model.ESSSimpleMonthSummaryArray;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.ArrayList;
import java.util.List;

class MonthSummaryCallback extends ApiCallback<List<ESSSimpleDaySummary>> {

    final ScheduleCalendarFragment fragment;

    MonthSummaryCallback(ScheduleCalendarFragment scheduleCalendarFragment) {
        this.fragment = scheduleCalendarFragment;
    }

    @Override
    public void onSuccess(List<ESSSimpleDaySummary> body) {
        ESSSimpleMonthSummaryArray simpleMonthSummaryArray = new ESSSimpleMonthSummaryArray();
        // The body is copied into a new ArrayList before it is handed to the summary array, so a
        // null body would throw here before anything is cached.
        simpleMonthSummaryArray.setMonthSummaryList(new ArrayList(body));
        this.fragment.cacheDaySummaries(simpleMonthSummaryArray);
        this.fragment.onEventsLoaded(true);
    }

    @Override
    public void onStart() {
        // Marks events as not yet loaded when the request begins, so the fragment can show a
        // pending state until onSuccess reports true.
        this.fragment.onEventsLoaded(false);
    }
}
