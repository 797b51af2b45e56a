package com.valmeza.android.rws.ess.schedule;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Reloads the week schedule's data when the user pulls to refresh.
 */
class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final WeekScheduleFragment fragment;

    SwipeRefreshListener(WeekScheduleFragment weekScheduleFragment)
    {
        fragment = weekScheduleFragment;
    }

    @Override
    public void onRefresh()
    {
        fragment.loadScheduleData();
    }
}
