/*
 * Calls onEndWeekSelectionClick on the target details fragment for each click the ButterKnife
 * debouncing base lets through. The binder is kept alongside the fragment, but doClick reads only
 * the fragment.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click listener for the end week selection button.
 */
class EndWeekClickListener extends DebouncingOnClickListener {
    final ESSAddAvailabilityDetailsFragment$$ViewBinder binder;
    final ESSAddAvailabilityDetailsFragment fragment;

    EndWeekClickListener(ESSAddAvailabilityDetailsFragment$$ViewBinder binder, ESSAddAvailabilityDetailsFragment target) {
        this.binder = binder;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onEndWeekSelectionClick();
    }
}
