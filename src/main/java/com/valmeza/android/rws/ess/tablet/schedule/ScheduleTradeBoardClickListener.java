/*
 * Sends clicks on a bound view to the schedule fragment's onTradeBoardClick; the debouncing base
 * class drops repeat clicks made before the main thread handles the first, so a double tap calls
 * it once.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScheduleTradeBoardClickListener extends DebouncingOnClickListener {
    final ESSScheduleFragment$$ViewBinder binder;
    final ESSScheduleFragment fragment;

    ScheduleTradeBoardClickListener(ESSScheduleFragment$$ViewBinder binder, ESSScheduleFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onTradeBoardClick();
    }
}
