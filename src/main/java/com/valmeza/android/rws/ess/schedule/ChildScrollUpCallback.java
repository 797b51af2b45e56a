package com.valmeza.android.rws.ess.schedule;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Tells a SwipeRefreshLayout whether the week schedule's scroll view can still scroll toward its
 * top, so that an upward scroll is not taken as a pull-to-refresh.
 */
class ChildScrollUpCallback implements SwipeRefreshLayout.OnChildScrollUpCallback
{
    final WeekScheduleFragment fragment;

    ChildScrollUpCallback(WeekScheduleFragment weekScheduleFragment)
    {
        fragment = weekScheduleFragment;
    }

    @Override
    public boolean canChildScrollUp(@NonNull SwipeRefreshLayout swiperefreshlayout, @Nullable View view)
    {
        // A direction of -1 asks about upward scrolling, so this returns true while the content is
        // scrolled down and the refresh must wait. With no scroll view it returns false and a pull
        // starts a refresh.
        if(fragment.scheduleScroll != null)
            return fragment.scheduleScroll.canScrollVertically(-1);
        else
            return false;
    }
}
