/*
 * Forwards a tap on the time-off button to the add/edit request fragment's onTimeOffButtonClick;
 * the debouncing base class drops a tap that follows another too closely.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TimeOffButtonListener extends DebouncingOnClickListener {
    final ESSAddEditRequestFragment fragment;
    final ESSAddEditRequestFragment$$ViewBinder binder;

    TimeOffButtonListener(ESSAddEditRequestFragment$$ViewBinder binder, ESSAddEditRequestFragment fragment) {
                this.binder = binder;
                this.fragment = fragment;
            }

    @Override
    public void doClick(View view) {
        fragment.onTimeOffButtonClick();
    }
}
