/*
 * Routes clicks on a bound view to ESSAddEditRequestFragment.onDayOffButtonClick. ButterKnife's
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick runs.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DayOffClickListener extends DebouncingOnClickListener {
    final ESSAddEditRequestFragment$$ViewBinder binder;
    final ESSAddEditRequestFragment fragment;

    DayOffClickListener(ESSAddEditRequestFragment$$ViewBinder binder, ESSAddEditRequestFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onDayOffButtonClick();
    }
}
