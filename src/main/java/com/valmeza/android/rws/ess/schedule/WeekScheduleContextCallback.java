package com.valmeza.android.rws.ess.schedule;

import com.valmeza.android.rws.ess.model.ESSScheduleContextData;

/**
 * Receives the schedule context for the week schedule. It stores it in the fragment's contextData
 * and reports to onLoadResponse, passing false when the call starts and true when it succeeds.
 */
class WeekScheduleContextCallback extends com.valmeza.android.rws.ess.util.api.ApiCallback<ESSScheduleContextData>
{
    final WeekScheduleFragment fragment;

    WeekScheduleContextCallback(WeekScheduleFragment weekScheduleFragment)
    {
        fragment = weekScheduleFragment;
    }

    @Override
    public void onStart()
    {
        fragment.onLoadResponse(false);
    }

    @Override
    public void onSuccess(ESSScheduleContextData essschedulecontextdata)
    {
        // contextData is set before onLoadResponse(true), so the fragment sees the new value when
        // it handles the response.
        fragment.contextData = essschedulecontextdata;
        fragment.onLoadResponse(true);
    }
}
