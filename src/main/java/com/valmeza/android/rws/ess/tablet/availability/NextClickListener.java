/*
 * Debounced ButterKnife handler that calls the details fragment's onNextClick. The base class
 * ignores taps that arrive before the main thread re-enables clicks, so a quick double tap yields
 * one onNextClick call.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click listener for the next fragment button.
 */
class NextClickListener extends DebouncingOnClickListener {
    final ESSAddAvailabilityDetailsFragment$$ViewBinder binder;
    final ESSAddAvailabilityDetailsFragment fragment;

    NextClickListener(ESSAddAvailabilityDetailsFragment$$ViewBinder binder, ESSAddAvailabilityDetailsFragment target) {
        this.binder = binder;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onNextClick();
    }
}
