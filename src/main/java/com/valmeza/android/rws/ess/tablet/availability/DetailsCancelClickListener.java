/*
 * Debounced handler that calls the details fragment's onCancelClick; the binder and fragment are
 * fixed at construction, and doClick uses only the fragment.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click listener for the cancel button.
 */
class DetailsCancelClickListener extends DebouncingOnClickListener {
    final ESSAddAvailabilityDetailsFragment$$ViewBinder binder;
    final ESSAddAvailabilityDetailsFragment fragment;

    DetailsCancelClickListener(ESSAddAvailabilityDetailsFragment$$ViewBinder binder, ESSAddAvailabilityDetailsFragment target) {
        this.binder = binder;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onCancelClick();
    }
}
