/*
 * Forwards clicks to the share fragment's onSyncCalendarClick. The debouncing base class runs
 * doClick once per burst of taps and ignores repeats on any debounced view until its posted reset
 * runs.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SyncCalendarClickListener extends DebouncingOnClickListener {
    final ESSScheduleShareFragment$$ViewBinder binder;
    final ESSScheduleShareFragment fragment;

    SyncCalendarClickListener(ESSScheduleShareFragment$$ViewBinder essScheduleShareFragment$$ViewBinder, ESSScheduleShareFragment essScheduleShareFragment) {
        this.binder = essScheduleShareFragment$$ViewBinder;
        this.fragment = essScheduleShareFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onSyncCalendarClick();
    }
}
