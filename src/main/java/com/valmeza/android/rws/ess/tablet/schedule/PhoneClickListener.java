/*
 * Forwards clicks to the share fragment's onPhoneClick. The debouncing base class runs doClick
 * once per burst of taps and ignores further clicks on any debounced view until its posted reset
 * runs.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhoneClickListener extends DebouncingOnClickListener {
    final ESSScheduleShareFragment$$ViewBinder binder;
    final ESSScheduleShareFragment fragment;

    PhoneClickListener(ESSScheduleShareFragment$$ViewBinder essScheduleShareFragment$$ViewBinder, ESSScheduleShareFragment essScheduleShareFragment) {
        this.binder = essScheduleShareFragment$$ViewBinder;
        this.fragment = essScheduleShareFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onPhoneClick();
    }
}
