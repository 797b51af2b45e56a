/*
 * A Butterknife click listener that passes each click to the fragment's onCloseClick. The
 * debouncing base class filters rapid repeat clicks before doClick runs, and the view binder
 * reference is kept but not read here.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScheduleDetailsCloseListener extends DebouncingOnClickListener {
    final ESSScheduleDetailsFragment$$ViewBinder binder;
    final ESSScheduleDetailsFragment fragment;

    ScheduleDetailsCloseListener(ESSScheduleDetailsFragment$$ViewBinder viewBinder, ESSScheduleDetailsFragment viewByIdFragment) {
        binder = viewBinder;
        fragment = viewByIdFragment;
    }

    @Override
    public void doClick(View viewByIdView) {
        this.fragment.onCloseClick();
    }
}
