/*
 * Forwards clicks to the share fragment's onEmailClick. DebouncingOnClickListener calls doClick
 * for the first click and ignores further clicks on any debounced view until its posted reset
 * runs, so quick repeated taps trigger one action.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EmailClickListener extends DebouncingOnClickListener {
    final ESSScheduleShareFragment$$ViewBinder binder;
    final ESSScheduleShareFragment fragment;

    EmailClickListener(ESSScheduleShareFragment$$ViewBinder essScheduleShareFragment$$ViewBinder, ESSScheduleShareFragment essScheduleShareFragment) {
        this.binder = essScheduleShareFragment$$ViewBinder;
        this.fragment = essScheduleShareFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onEmailClick();
    }
}
