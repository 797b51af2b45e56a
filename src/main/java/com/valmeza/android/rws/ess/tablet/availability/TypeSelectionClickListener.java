/*
 * Sends each click that passes ButterKnife's debounce to onTypeSelectionClick on the details
 * fragment. A second tap before the main thread re-enables clicks is ignored, so the handler runs
 * once for that burst.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click listener for the availability type selection button.
 */
class TypeSelectionClickListener extends DebouncingOnClickListener {
    final ESSAddAvailabilityDetailsFragment$$ViewBinder binder;
    final ESSAddAvailabilityDetailsFragment fragment;

    TypeSelectionClickListener(ESSAddAvailabilityDetailsFragment$$ViewBinder binder, ESSAddAvailabilityDetailsFragment target) {
        this.binder = binder;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onTypeSelectionClick();
    }
}
