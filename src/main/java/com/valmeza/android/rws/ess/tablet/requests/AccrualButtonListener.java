/*
 * Routes a tap on the request list's accrual button to the fragment's accrualButton handler, after
 * butterknife's debouncing base class has filtered out taps that come too close together.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccrualButtonListener extends DebouncingOnClickListener {
    final ESSRequestDisplayListFragment fragment;
    final ESSRequestDisplayListFragment$$ViewBinder binder;

    AccrualButtonListener(ESSRequestDisplayListFragment$$ViewBinder binder, ESSRequestDisplayListFragment fragment) {
                this.binder = binder;
                this.fragment = fragment;
            }

    @Override
    public void doClick(View view) {
        // The clicked view is ignored because the handler takes no arguments.
        fragment.accrualButton();
    }
}
