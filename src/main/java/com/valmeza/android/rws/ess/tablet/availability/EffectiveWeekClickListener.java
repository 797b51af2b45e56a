/*
 * Passes a debounced click to the details fragment's onEffectiveWeekSelectionClick, which handles
 * the selection. The DebouncingOnClickListener base blocks repeated taps until the main thread has
 * processed the first.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click listener for the effective week selection button.
 */
class EffectiveWeekClickListener extends DebouncingOnClickListener {
    final ESSAddAvailabilityDetailsFragment$$ViewBinder binder;
    final ESSAddAvailabilityDetailsFragment fragment;

    EffectiveWeekClickListener(ESSAddAvailabilityDetailsFragment$$ViewBinder binder, ESSAddAvailabilityDetailsFragment target) {
        this.binder = binder;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onEffectiveWeekSelectionClick();
    }
}
